/*
 * Shows a one-page contract list. onCreate reads the customer account and code from the launching
 * intent, puts a single AllContractListFragment into the view pager through the sliding tab, and
 * then hides the tab strip. The back button goes through onClick to onBackPressed.
 */
package com.soldelor.enterprise.project.ui.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.soldelor.enterprise.R
import com.soldelor.enterprise.proder.ui.activity.microdecoration.AllContractListFragment
import kotlinx.android.synthetic.main.activity_contract_list.*

/**
 * 合同列表页
 */
class ContractListActivity : AppCompatActivity(), View.OnClickListener {
    var customerCode: Int = 0
    lateinit var customerAccount: String
    private val mFragments: ArrayList<Fragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contract_list)
        back.setOnClickListener(this)
        customerAccount = intent.getStringExtra("customerAccount")
        // If the intent has no customerCode extra, the value is -1 rather than the field's initial
        // 0.
        customerCode = intent.getIntExtra("customerCode", -1)

        mFragments.add(AllContractListFragment());

        sliding_tab.setViewPager(viewpage, arrayOf("合同"), this@ContractListActivity, mFragments);


        // Only the tab strip is hidden; the pager set up above still shows the single fragment.
        sliding_tab.visibility = View.GONE
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> {
                onBackPressed()
            }
        }
    }
}
