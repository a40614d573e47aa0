// Stand-in for FlycoTabLayout 2.x: only the members this app calls.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;

/** 与 ViewPager 联动的文字标签栏：页数 = fragments 数量，标题取 titles[i] */
public class SlidingTabLayout extends TextTabStrip {
    private ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager vp, final String[] titles, FragmentActivity fa, final ArrayList<Fragment> fragments) {
        if (titles == null || titles.length == 0) throw new IllegalStateException("Titles can not be EMPTY !");
        viewPager = vp;
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        });
        // Each call adds another listener here, while the library removes its own page listener
        // before adding it again.
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
        buildTabs(Arrays.asList(titles).subList(0, Math.min(titles.length, fragments.size())));
        setCurrentTab(vp.getCurrentItem());
    }

    @Override
    void onTabClick(int position) {
        viewPager.setCurrentItem(position);
    }
}
