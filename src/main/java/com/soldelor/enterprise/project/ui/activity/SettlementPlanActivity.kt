/*
 * Shows a construction order's settlement plan as a list with a total. MvpActivity is given the
 * layout through getLayoutInId and a SettlementPlanPresenter through createPresenter. intView
 * wires the back arrow and asks the presenter for data, using the order id from the intent.
 * setNewData and noDate are SettlementPlanContract's view callbacks, and each one switches between
 * the main content and the no-data view.
 */
package com.soldelor.enterprise.project.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.adapter.SettlementPlanAdatper
import com.soldelor.enterprise.project.base.MvpActivity
import com.soldelor.enterprise.project.bean.SettlementPlanModel
import com.soldelor.enterprise.project.contract.SettlementPlanContract
import com.soldelor.enterprise.project.presenter.SettlementPlanPresenter

class SettlementPlanActivity :MvpActivity<SettlementPlanPresenter>(),SettlementPlanContract.View,View.OnClickListener{

    /**
     * Shows the content area, fills the list and prefixes the total with a yen sign, so a
     * totalPrice of 120.5 reads "¥120.5".
     */
    override fun setNewData(data: SettlementPlanModel.DataBean) {
        findViewById<LinearLayout>(R.id.main_ll).visibility=View.VISIBLE
        findViewById<LinearLayout>(R.id.view_no_data).visibility=View.GONE
        findViewById<RecyclerView>(R.id.recyclerView).adapter=SettlementPlanAdatper(R.layout.activity_settlement_plan_item,data.list)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager=LinearLayoutManager(this)
        findViewById<TextView>(R.id.totalPrice).text="¥"+data.totalPrice
    }

    /**
     * Hides the list and total and shows the no-data view instead.
     */
    override fun noDate() {
        findViewById<LinearLayout>(R.id.main_ll).visibility=View.GONE
        findViewById<LinearLayout>(R.id.view_no_data).visibility=View.VISIBLE
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> onBackPressed()
        }
    }

    override fun intView() {
        findViewById<ImageView>(R.id.back).setOnClickListener(this)
        // When the "constructionOrderId" extra is absent, -1 is passed to the presenter unchanged.
        getPresenter().getData(intent.getIntExtra("constructionOrderId",-1))
    }

    override fun createPresenter(): SettlementPlanPresenter =SettlementPlanPresenter()

    override fun getLayoutInId(): Int =R.layout.activity_settlement_plan


}
