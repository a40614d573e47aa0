/*
 * Shows a reservation list keyed by phone. createPresenter makes a MicroPresenter, intView stores
 * the RecyclerView and calls presenter.getData(phone), and the presenter delivers rows to
 * setNewData. That method installs a MicroAppointmentAdapter over the fragment_micro_item row
 * layout and opens AppointmentDetailsActiviy with the tapped row's appointId.
 */
package com.soldelor.enterprise.project.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.adapter.MicroAppointmentAdapter
import com.soldelor.enterprise.project.base.MvpFragment
import com.soldelor.enterprise.project.bean.ReservaTionModel
import com.soldelor.enterprise.project.contract.MicroContract
import com.soldelor.enterprise.project.presenter.MicroPresenter
import com.soldelor.enterprise.project.ui.activity.AppointmentDetailsActiviy

/**
 * 预约列表页面
 */

@SuppressLint("ValidFragment")
class MicroAppointment(phone: String) : MvpFragment<MicroPresenter>(), MicroContract.View, View.OnClickListener {
    //传值
    var phone = phone

    override fun noDate() {
        TODO("Not yet implemented")
    }

    override fun createPresenter(): MicroPresenter {
        return MicroPresenter()
    }

    // 列表
    lateinit var recyclerView: RecyclerView
    override fun getLayoutId(): Int = R.layout.fragment_micro
    override fun intView(view: View) {
        recyclerView = view.findViewById(R.id.recyclerView)
        // The view is found before getData because setNewData writes to the lateinit recyclerView.
        presenter.getData(phone)
    }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }

    /**
     * A new adapter and layout manager are set on every delivery, so the list reflects only the
     * most recent data.
     */
    override fun setNewData(data: List<ReservaTionModel.DataBean>) {
        val adapter = MicroAppointmentAdapter(R.layout.fragment_micro_item, data)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // position comes from the adapter built on data, so data[position] is the tapped row and
        // its appointId is what the details screen receives.
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(activity, AppointmentDetailsActiviy::class.java)
            intent.putExtra("appointId", data[position].appointId)
            activity!!.startActivity(intent)
        }
    }


}
