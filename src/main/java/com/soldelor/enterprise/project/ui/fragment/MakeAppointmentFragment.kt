/*
 * Lists reservations for a phone number. intView finds the RecyclerView and asks
 * MakeAppointmentPresenter for data with the phone, and the presenter answers through setNewData,
 * which builds the adapter and the list. Tapping a row opens AppointmentDetailsActiviy2 with that
 * row's appointId. intView must run before setNewData, because recyclerView is lateinit.
 */
package com.soldelor.enterprise.project.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.adapter.MakeAppointmentAdapter
import com.soldelor.enterprise.project.base.MvpFragment
import com.soldelor.enterprise.project.bean.ReserveModel
import com.soldelor.enterprise.project.contract.MakeAppointmentContract
import com.soldelor.enterprise.project.presenter.MakeAppointmentPresenter
import com.soldelor.enterprise.project.ui.activity.AppointmentDetailsActiviy2

/**
 * 预约列表页面
 */

@SuppressLint("ValidFragment")
class MakeAppointmentFragment(phone: String) : MvpFragment<MakeAppointmentPresenter>(), MakeAppointmentContract.View, View.OnClickListener {
    /**
     * Taken from the constructor argument and passed unchanged to presenter.getData.
     */
    var phone = phone

    lateinit var recyclerView: RecyclerView
    override fun onClick(v: View) {
        when (v.id) {
        }
    }

    override fun createPresenter(): MakeAppointmentPresenter {
        return MakeAppointmentPresenter()
    }

    override fun getLayoutId(): Int = R.layout.fragment_make_appointment
    override fun intView(view: View) {
        recyclerView = view.findViewById(R.id.recyclerView)
        // recyclerView is assigned first because the presenter's reply in setNewData writes to it.
        presenter.getData(phone)
    }

    override fun noDate() {
        TODO("Not yet implemented")
    }

    /**
     * Each call replaces the adapter and layout manager, so only the latest data is shown. An
     * empty list gives an empty view.
     */
    override fun setNewData(data: MutableList<ReserveModel.DataBean>) {
        val adapter = MakeAppointmentAdapter(R.layout.fragment_micro_item, data)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // The closure reads the same data list the adapter was built on, so position indexes the
        // row that was tapped.
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(activity, AppointmentDetailsActiviy2::class.java)
            intent.putExtra("appointId", data[position].appointId)
            activity!!.startActivity(intent)
        }

    }
}
