/*
 * Shows the same category tabs and upload button as ConstructionInformationActiviy, on the same
 * layout and presenter. The only difference is that it reads the contract id from the "contractId"
 * extra. intView loads the id and phone and requests the categories. setTabData builds one
 * TabFragment per category and keeps info on the selected tab. The upload click forwards the id
 * under both keys, the phone and the selected category to DataUploadActivity.
 */
package com.soldelor.enterprise.project.ui.activity

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View

import com.flyco.tablayout.listener.OnTabSelectListener
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.base.MvpActivity
import com.soldelor.enterprise.project.base.ProjectTypeModel
import com.soldelor.enterprise.project.contract.ConstructionInformationContract
import com.soldelor.enterprise.project.presenter.ConstructionInformationPresenter
import com.soldelor.enterprise.project.ui.fragment.TabFragment

import kotlinx.android.synthetic.main.activity_construction_information_activiy.*

import java.io.Serializable

class ConstructionInformationActiviy2 : MvpActivity<ConstructionInformationPresenter>(), ConstructionInformationContract.View, View.OnClickListener {
    /**
     * Filled by setTabData with one fragment per category, in title order.
     */
    private var mFragments: ArrayList<Fragment>? = ArrayList()

    /**
     * Read from the "contractId" extra, defaulting to 0; passed to the presenter, each TabFragment
     * and the upload screen.
     */
    var contractId: Int = 0

    var phone: String = ""

    /**
     * Selected category; stays uninitialized until setTabData runs, which is why the upload click
     * checks it first.
     */
    lateinit var info: ProjectTypeModel.DataBean


    override fun setTabData(data: List<ProjectTypeModel.DataBean>) {
        val tabDatas = arrayOfNulls<String>(data.size)
        // Makes the first tab's category the upload target before any tab is tapped; an empty list
        // would throw here.
        info = data[0]
        for ((index, bean) in data.withIndex()) {
            val tabFragment = TabFragment(bean, contractId)
            mFragments!!.add(tabFragment)
            tabDatas[index] = bean.itemName
        }

        sliding_tab.setViewPager(viewpage, tabDatas, this, mFragments)
        sliding_tab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Positions match data indexes because fragments and titles were added in list
                // order.
                info = data[position]
            }
            override fun onTabReselect(position: Int) {
            }
        })


    }

    override fun noDate() {
        TODO("Not yet implemented")
    }

    override fun createPresenter(): ConstructionInformationPresenter  = ConstructionInformationPresenter()

    override fun intView() {
        back.setOnClickListener(this)
        image_update.setOnClickListener(this)
        // The id has to be set before getTabData, because the fragments created in the callback
        // use it.
        contractId = intent.getIntExtra("contractId", 0)
        phone = intent.getStringExtra("phone")
        presenter.getTabData(contractId)

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> onBackPressed()
            R.id.image_update -> {
                // Until the tabs have arrived there is no category to upload under
                if (!::info.isInitialized) return
                val intent = Intent(this@ConstructionInformationActiviy2, DataUploadActivity::class.java)
                intent.putExtra("currentContractId",contractId)
                intent.putExtra("contractId", contractId)
                intent.putExtra("phone",phone)
                // Requires DataBean to be Serializable, or the cast throws at runtime.
                intent.putExtra("data",info as Serializable)
                startActivity(intent)
            }
        }
    }

    override fun getLayoutInId(): Int = R.layout.activity_construction_information_activiy
}
