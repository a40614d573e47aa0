/*
 * Shows one contract's construction categories as swipeable tabs and lets the user upload data
 * under the category currently on screen. intView reads the contract id and phone from the
 * launching intent and asks the presenter for the categories. The presenter later calls back
 * setTabData, which builds one TabFragment per category, binds them to the sliding tab strip and
 * view pager, and tracks the selected category in info. The upload button passes that category,
 * the id and the phone to DataUploadActivity.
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

class ConstructionInformationActiviy : MvpActivity<ConstructionInformationPresenter>(), ConstructionInformationContract.View, View.OnClickListener {

    /**
     * Fragments handed to the tab strip; setTabData appends one per category, in the same order as
     * the tab titles.
     */
    private var mFragments: ArrayList<Fragment>? = ArrayList()

    /**
     * Read from the "currentContractId" extra in intView, defaulting to 0, and shared by every
     * TabFragment and the upload screen.
     */
    var currentContractId: Int = 0

    var phone :String = ""

    /**
     * Category of the tab now selected; set first by setTabData, then by the tab listener, and
     * sent along with the upload request.
     */
    lateinit var info: ProjectTypeModel.DataBean

    override fun setTabData(data: List<ProjectTypeModel.DataBean>) {
        // Titles are sized to the list so that title i, fragment i and data[i] line up; three
        // categories give three titles and three fragments.
        val tabDatas = arrayOfNulls<String>(data.size)
        // Preselect the first tab so the upload button has data before any tab is tapped; the
        // presenter hands on only a list with at least one entry.
        info = data[0]
        for ((index, bean) in data.withIndex()) {
            // Each fragment gets its own category plus the one contract id shared by all tabs.
            val tabFragment = TabFragment(bean, currentContractId)
            mFragments!!.add(tabFragment)
            tabDatas[index] = bean.itemName
        }

        sliding_tab.setViewPager(viewpage, tabDatas, this, mFragments)
        // A tab position indexes data directly because titles and fragments were built from it in
        // order; reselecting a tab leaves info unchanged.
        sliding_tab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                info = data[position]
            }
            override fun onTabReselect(position: Int) {
            }
        })
    }

    override fun noDate() {
        TODO("Not yet implemented")
    }

    override fun createPresenter(): ConstructionInformationPresenter = ConstructionInformationPresenter()


    override fun intView() {
        back.setOnClickListener(this)
        image_update.setOnClickListener(this)
        // The id must be read before getTabData runs, since the fragments built later in
        // setTabData take it.
        currentContractId = intent.getIntExtra("currentContractId",0)
        phone = intent.getStringExtra("phone")
        presenter.getTabData(currentContractId)

    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> onBackPressed()
            R.id.image_update -> {
                // Until the tabs have arrived there is no category to upload under
                if (!::info.isInitialized) return
                val intent = Intent(this@ConstructionInformationActiviy, DataUploadActivity::class.java)
                // The same id is sent under both the "currentContractId" and the "contractId"
                // keys.
                intent.putExtra("currentContractId",currentContractId)
                intent.putExtra("contractId",currentContractId)
                intent.putExtra("phone",phone)
                // The cast throws ClassCastException at runtime unless DataBean implements
                // Serializable.
                intent.putExtra("data",info as Serializable)
                startActivity(intent)
            }
        }
    }

    override fun getLayoutInId(): Int = R.layout.activity_construction_information_activiy
}
