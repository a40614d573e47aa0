/*
 * Serves a fixed list of fragments to a ViewPager by position, and the page count is the list
 * size. FragmentPagerAdapter keeps each page fragment in the manager once it is created, so
 * getItem is only asked for pages that are not there yet.
 */
package com.soldelor.enterprise.project.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public FragPagerAdapter(List<Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
