/*
 * Builds a tabbed contract list whose tabs depend on the employee position id from UserInfoUtil.
 * onCreate fills mFragments with YuedingContractFragment instances and hands them, with matching
 * titles, to the SlidingTabLayout, which drives the view pager. The back icon goes through onClick
 * to onBackPressed.
 */
package com.soldelor.enterprise.project.ui.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.flyco.tablayout.SlidingTabLayout
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.ui.fragment.YuedingContractFragment
import com.soldelor.enterprise.project.utils.UserInfoUtil

/**
 * @describe(月定的合同列表)
 */
class YuedingContractListActivity : AppCompatActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_contract_list2)

        findViewById<ImageView>(R.id.back).setOnClickListener(this)

        // Position 1 gets four tabs, and the fragment at index i shows under title i, so codes 0,
        // 2, 1, 4 line up with 待约定, 待审核, 已审核, 未通过. Add or reorder a fragment and its title
        // together.
        if (UserInfoUtil.getEmployeePositionId() == 1) {
            val  title_top = findViewById<TextView>(R.id.title_top)
            title_top.setText("合同约定")
            mFragments.add(YuedingContractFragment(0))
            mFragments.add(YuedingContractFragment(2))
            mFragments.add(YuedingContractFragment(1))
            mFragments.add(YuedingContractFragment(4))

            findViewById<SlidingTabLayout>(R.id.sliding_tab).setViewPager(findViewById(R.id.viewpage), arrayOf("待约定", "待审核", "已审核", "未通过"), this, mFragments)
        }

        // Position 2 reuses codes 2, 1 and 4 under the same titles as position 1 and adds code 3
        // under 标准化. Any other id leaves mFragments empty and sets no pager.
        if (UserInfoUtil.getEmployeePositionId() == 2) {
            val  title_top = findViewById<TextView>(R.id.title_top)
            title_top.setText("合同审核")
            mFragments.add(YuedingContractFragment(2))
            mFragments.add(YuedingContractFragment(1))
            mFragments.add(YuedingContractFragment(3))
            mFragments.add(YuedingContractFragment(4))
            findViewById<SlidingTabLayout>(R.id.sliding_tab).setViewPager(findViewById(R.id.viewpage), arrayOf("待审核", "已审核", "标准化", "未通过"), this, mFragments)
        }
        // The tab strip is made visible in every case, even when neither branch ran.
        findViewById<SlidingTabLayout>(R.id.sliding_tab).visibility = View.VISIBLE
    }

    /**
     * This is initialised at construction, so it is already empty and usable when onCreate runs,
     * even though it is declared below it.
     */
    private val mFragments: ArrayList<Fragment> = ArrayList()
    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> onBackPressed()
        }
    }
}
