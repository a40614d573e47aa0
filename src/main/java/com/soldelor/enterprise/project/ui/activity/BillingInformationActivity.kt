/*
 * Shows an order's settlement breakdown through the MVP base class. createPresenter supplies the
 * presenter and getLayoutInId the layout. intView wires the back button and asks the presenter for
 * data using the intent extra "id", or -1 when absent. The presenter answers through the
 * contract's setData, which binds the charge list to a RecyclerView and writes the four amount
 * fields.
 */
package com.soldelor.enterprise.project.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.adapter.BillingInformationAdatper
import com.soldelor.enterprise.project.base.MvpActivity
import com.soldelor.enterprise.project.bean.OrderSettleModel
import com.soldelor.enterprise.project.contract.BillingInformationContract
import com.soldelor.enterprise.project.presenter.BillingInformationPresenter

class BillingInformationActivity : MvpActivity<BillingInformationPresenter>(), BillingInformationContract.View, View.OnClickListener {

    override fun createPresenter(): BillingInformationPresenter {
        return BillingInformationPresenter()
    }

    override fun getLayoutInId(): Int {
        return R.layout.activity_billing_information
    }

    override fun intView() {
        findViewById<ImageView>(R.id.back).setOnClickListener(this)
        presenter.getData(intent.getIntExtra("id",-1))
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.back -> onBackPressed()
        }
    }

    override fun setData(data: OrderSettleModel.DataBean?) {
        // The !! assertion means setData must receive a non-null payload. Each call builds a fresh
        // adapter over chargeOrderList.
        findViewById<RecyclerView>(R.id.recyclerView).adapter = BillingInformationAdatper(R.layout.activity_billing_information_item,data!!.chargeOrderList)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)

        // Amounts are shown as raw values prefixed with ¥, with no number formatting applied.
        findViewById<TextView>(R.id.totalPrice).text = "¥${data.totalPrice}"
        findViewById<TextView>(R.id.wait_settle).text = "已结：¥${data.has_settle}"
        findViewById<TextView>(R.id.has_settle).text = "未结：¥${data.wait_settle}"
        findViewById<TextView>(R.id.can_settle).text = "¥${data.can_settle}"

    }

    override fun noDate() {
        TODO("Not yet implemented")
    }
}
