/*
 * Shows a personalized contract list. onCreate reads phone, index, currentContractId and
 * customerCode from the intent. It passes phone, index and customerCode to the single
 * PersonalizedContractFragment2 in the view pager and chooses the header title from index. The
 * back button goes through onClick to onBackPressed.
 */
package com.soldelor.enterprise.project.ui.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.ui.fragment.PersonalizedContractFragment2
import kotlinx.android.synthetic.main.activity_contract_list2.*

class ContractListActivity2 : AppCompatActivity(), View.OnClickListener {

    private val mFragments: ArrayList<Fragment> = ArrayList()
    lateinit var phone: String
    var index = 0
    var currentContractId = -1
    var customerCode = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contract_list2)
        back.setOnClickListener(this)

        phone = intent.getStringExtra("phone")
        // If the extra is missing, index is -1, which matches no branch of the title switch below.
        index = intent.getIntExtra("index", -1)
        currentContractId = intent.getIntExtra("currentContractId", 0)
        customerCode = intent.getIntExtra("customerCode", -1)

        mFragments.add(PersonalizedContractFragment2(phone, index, customerCode));
        sliding_tab.setViewPager(viewpage, arrayOf("个性化合同"), this@ContractListActivity2, mFragments);

        // Only 1, 4 and 5 set a title, so index 4 gives "进度"; any other value, including -1,
        // leaves title_top as the layout defines it.
        when (index) {
            1 -> {
                title_top.text = ("资料")
            }
            4 -> {
                title_top.text = ("进度")
            }
            5 -> {
                title_top.text = ("评价")
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> {
                onBackPressed()
            }
        }
    }
}
