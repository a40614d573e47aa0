package com.soldelor.enterprise.project.ui.fragment

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View

import com.flyco.tablayout.SlidingTabLayout
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.base.BaseFragment

/**
 * @describe(抢单页面)
 */
class GrabOrdersFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_grab_order
    }

    lateinit var sliding_tab: SlidingTabLayout
    lateinit var viewpage: ViewPager
    override fun intView(view: View) {
        sliding_tab = view.findViewById(R.id.sliding_tab)
        viewpage = view.findViewById(R.id.viewpage)

        // The list order fixes the tab order: index 0 goes with 未接单 and index 1 with 已接单. Add a
        // fragment and its title together. A recreated view starts from an empty list again.
        mFragments.clear()
        mFragments.add(MissedOrderFragment())
        mFragments.add(ReceivedOrdersFragment())

        sliding_tab.setViewPager(viewpage, arrayOf("未接单", "已接单"), getActivity(), mFragments);
    }

    private val mFragments: ArrayList<Fragment> = ArrayList()

}
