/*
 * Shows the progress of one contract as a progress bar, a percentage and a list of delivery plans.
 * intView reads contractId, phone and customerCode from the intent and registers a broadcast
 * receiver. presenter.getData(contractId) runs on every onStart and whenever that broadcast
 * arrives. The presenter returns its result through setProgressToUi, which rebuilds the list.
 * Tapping an item's upload or new-state child opens DataUploadForProcessActivity with that plan's
 * identifiers, and the top-right text opens ScheduleActivity.
 */
package com.soldelor.enterprise.project.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.proder.util.LogUtil
import com.soldelor.enterprise.project.adapter.ProjectScheduleAdapter
import com.soldelor.enterprise.project.base.MvpActivity
import com.soldelor.enterprise.project.bean.ProjectProcessModel
import com.soldelor.enterprise.project.contract.ProjectScheduleContract
import com.soldelor.enterprise.project.presenter.ProjectSchedulePresenter
import kotlinx.android.synthetic.main.activity_project_schedule.*

class ProjectScheduleActivity : MvpActivity<ProjectSchedulePresenter>(), ProjectScheduleContract.View, View.OnClickListener {
    // Created with the activity, registered in intView and unregistered in onDestroy, so it
    // listens between those two calls.
    private var receiver = MyReceiver()
    // Stays 0 until intView reads the extra, and it is the id passed to the presenter by both
    // onStart and the receiver.
    var contractId=0
    var phone:String = ""
    lateinit var  adapter: ProjectScheduleAdapter
    var customerCode = 0
    // An inner class, so it can reach presenter and contractId; any broadcast with the registered
    // action triggers a reload.
    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            presenter.getData(contractId)
        }

    }

    override fun onStart() {
        super.onStart()
        // Fetching on each onStart reloads the data whenever the activity comes back to the
        // foreground, for example after the upload screen closes.
        presenter.getData(contractId)
    }

    override fun setProgressToUi(data: ProjectProcessModel.DataBean) {
        progress_bar.progress=data.progressRate
        // This only hides the link; nothing here makes it visible again if a later load reports
        // less than 100.
        if (data.progressRate==100){
            right_txt.visibility=View.GONE
        }
        progress_text.text="${data.progressRate}%"
        // i tracks the forEach position so the matching element can be written back into
        // deliveryPlans.
        var i = 0
        // expand every plan that is still in progress
        data.deliveryPlans.forEach {
            // Plans whose status equals this label get expand set to true; the others keep the
            // value they came with.
            if (it.status == "进行中"){
                val bean = data.deliveryPlans[i]
                bean.expand=true
                data.deliveryPlans[i]=bean
            }
            i++
        }
        // The adapter and its click listener are recreated on every load, replacing the previous
        // ones.
        adapter = ProjectScheduleAdapter(R.layout.activity_project_schedule_item,data.deliveryPlans,recycler)
        recycler.adapter=adapter
        recycler.layoutManager=LinearLayoutManager(this)
        adapter.onItemChildClickListener =object :BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                when(view!!.id) {
                    // Both child views open the same upload screen with the same extras.
                    R.id.continue_uploading, R.id.new_state -> {
                        LogUtil.d("!!!!!!!customerCode=","$customerCode")
                        LogUtil.d("!!!!!!!phone=",phone)
                        val intent = Intent(this@ProjectScheduleActivity, DataUploadForProcessActivity::class.java)
                        // adapter here is the callback parameter, not the field; the item at
                        // position is cast to the plan bean to read its ids.
                        val bean = adapter!!.data[position] as ProjectProcessModel.DataBean. DeliveryPlansBean
                        intent.putExtra("phone",phone)
                        intent.putExtra("constructionOrderId",bean.constructionOrderId)
                        intent.putExtra("deliveryPlanCode",bean.deliveryPlanCode)
                        intent.putExtra("deliveryPlanName",bean.deliveryPlanName)
                        // deliveryPlanId is sent as a string, while contractId and customerCode go
                        // as ints, so the receiving screen must read each with the matching type.
                        intent.putExtra("deliveryPlanId",bean.deliveryPlanId.toString())
                        intent.putExtra("contractId",contractId)
                        intent.putExtra("customerCode",customerCode)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun noDate() {
        TODO("Not yet implemented")
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.right_txt ->{
                val intent = Intent(this, ScheduleActivity::class.java)
                        .putExtra("phone",phone)
                        .putExtra("contractId",contractId)
                startActivity(intent)
            }
            R.id.back ->{
                onBackPressed()
            }


        }
    }

    override fun intView() {
        back.setOnClickListener (this)
        right_txt.setOnClickListener (this)
        contractId=intent.getIntExtra("contractId",0)
        phone = intent.getStringExtra("phone")
        customerCode = intent.getIntExtra("customerCode",0)
        title_template.text="项目进度详情"
        // Reloads only happen for broadcasts sent with exactly this action string.
        registerReceiver(receiver, IntentFilter("com.soldelor.enterprise.project.ui.comment"))
    }

    override fun createPresenter(): ProjectSchedulePresenter = ProjectSchedulePresenter()


    override fun onDestroy() {
        super.onDestroy()
        if (receiver != null) {
            unregisterReceiver(receiver)
        }
    }


    override fun getLayoutInId(): Int = R.layout.activity_project_schedule
}
