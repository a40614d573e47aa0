/*
 * Shows a vertical list of delivery plans for the id passed in the launching intent. intView
 * builds an empty adapter, attaches it, and asks the presenter for the plans. The presenter
 * answers through setNewData, which appends the plans to the adapter. The back button closes the
 * screen.
 */
package com.soldelor.enterprise.project.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.adapter.DeliveryPlanAdapter
import com.soldelor.enterprise.project.base.MvpActivity
import com.soldelor.enterprise.project.bean.DeliveryPlanModel
import com.soldelor.enterprise.project.contract.DeliveryPlanContract
import com.soldelor.enterprise.project.presenter.DeliveryPlanPresenter
import kotlinx.android.synthetic.main.activity_delivery_plan.*

class DeliveryPlanActivity : MvpActivity<DeliveryPlanPresenter>(), DeliveryPlanContract.View,
    View.OnClickListener {
    override fun createPresenter(): DeliveryPlanPresenter {
        return DeliveryPlanPresenter()
    }

    override fun intView() {
        back.setOnClickListener(this)
        // The adapter is assigned before presenter.getData is called, because setNewData uses this
        // lateinit property.
        adapter = DeliveryPlanAdapter(
            R.layout.activity_delivery_plan_item,
            ArrayList<DeliveryPlanModel.DataBean>()
        )
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(this@DeliveryPlanActivity)
        // A missing extra becomes -1, and that value is still sent to the presenter.
        id = intent.getIntExtra("id", -1)
        presenter.getData(id)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back ->
                onBackPressed()

        }
    }

    override fun getLayoutInId(): Int {
        return R.layout.activity_delivery_plan
    }

    var id = 0
    lateinit var adapter: DeliveryPlanAdapter
    override fun setNewData(deliveryPlans: List<DeliveryPlanModel.DataBean>) {
        // addData appends instead of replacing, so a second delivery adds to the rows already
        // shown.
        adapter.addData(deliveryPlans)
        adapter.notifyDataSetChanged()
    }

    override fun noDate() {
        TODO("Not yet implemented")
    }
}
