/*
 * Lists the packages of one contract. intView reads the contract id from the intent and asks the
 * presenter for the data. The presenter calls setNewData back with the items, which are shown in a
 * vertical RecyclerView through ConstructionPackageAdapter. The back button simply closes the
 * screen.
 */
package com.soldelor.enterprise.project.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.adapter.ConstructionPackageAdapter
import com.soldelor.enterprise.project.base.MvpActivity
import com.soldelor.enterprise.project.bean.OrderPackageModel
import com.soldelor.enterprise.project.contract.ConstructionPackageContract
import com.soldelor.enterprise.project.presenter.ConstructionPackagePresenter

import kotlinx.android.synthetic.main.activity_construction_package.*

class ConstructionPackageActivity : MvpActivity<ConstructionPackagePresenter>(), ConstructionPackageContract.View, View.OnClickListener {

    // Stays -1 when the "contractId" extra is missing; that value is passed unchanged to
    // presenter.getData.
    var contractId: Int = -1

    override fun setNewData(data: List<OrderPackageModel.DataBean>) {
        // Every call builds a new adapter and layout manager, replacing whatever list was shown
        // before.
        val adapter = ConstructionPackageAdapter(R.layout.activity_construction_package_item,data)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun noDate() {
        TODO("Not yet implemented")
    }

    override fun createPresenter(): ConstructionPackagePresenter = ConstructionPackagePresenter()

    override fun intView() {
        contractId = intent.getIntExtra("contractId",-1)
        back.setOnClickListener(this)
        // The id is read first so the request carries the value from the intent, not the -1
        // default.
        presenter.getData(contractId)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> onBackPressed()
        }
    }

    override fun getLayoutInId(): Int = R.layout.activity_construction_package
}
