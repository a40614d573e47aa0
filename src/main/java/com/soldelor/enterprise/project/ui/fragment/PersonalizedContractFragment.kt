/*
 * Shows the contracts for one phone number as a list fetched from the ERP server, and opens a
 * contract details screen for the row the user taps. The constructor values are copied into the
 * fragment arguments, onCreate reads them back, and onViewCreated builds an empty list before
 * calling getData. getData runs the request on an I/O thread and delivers the reply on the main
 * thread. There, a reply with code 0 replaces the adapter's rows, and the click handler later
 * reads the tapped row from that same adapter data.
 */
package com.soldelor.enterprise.project.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.ALog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.adapter.ContractListAdapter
import com.soldelor.enterprise.project.bean.ContractModel
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.ui.activity.ContractDetailsActivity
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.project.utils.UserInfoUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Lint's ValidFragment check is suppressed because this fragment gets its values through
 * constructor arguments.
 */
@SuppressLint("ValidFragment")
class PersonalizedContractFragment constructor(var phone: String,
                                               var currentContractId: String,
                                               var customization: Int, var customerCode: Int) : Fragment() {
    lateinit var recycler: RecyclerView
    lateinit var adapter: ContractListAdapter

    // The values are also kept in the arguments, which the framework hands back to a fragment it
    // rebuilds.
    init {
        // Customization is stored under the key "i", so onCreate must read it with that same key,
        // since a different key would make getInt return its default of 0.
        arguments = Bundle().apply { putString("phone", phone); putString("currentContractId", currentContractId); putInt("i", customization); putInt("customerCode", customerCode) }
    }

    /**
     * The system re-creates a fragment through this no-arg form and then sets the saved
     * arguments, from which onCreate takes the values back.
     */
    constructor() : this("", "", 0, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! calls need the arguments and the "phone" and "currentContractId" strings to be
        // present; init fills them for both constructors, and a missing one throws here.
        phone = arguments!!.getString("phone")!!
        currentContractId = arguments!!.getString("currentContractId")!!
        customization = arguments!!.getInt("i")
        customerCode = arguments!!.getInt("customerCode")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_personalized_contract, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler = view.findViewById(R.id.recycler)
        adapter = ContractListAdapter(R.layout.activity_contract_list_item, arrayListOf())
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(activity)
        // The request starts before the click listener is attached, but its reply is posted to the
        // main thread and cannot be handled until this method returns.
        getData(currentContractId, customization, customerCode)
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Rows come from ContractModel.data through setNewData, so each item is cast back
                // to ContractModel.DataBean.
                val bean = adapter.data[position] as ContractModel.DataBean

                //跳转个性定制合同详情页面
                val intent = Intent(this@PersonalizedContractFragment.getActivity(), ContractDetailsActivity::class.java)
                intent.putExtra("iscustomization", customization)
                // Both ids travel as strings made with toString, while the customization flag goes
                // as an Int.
                intent.putExtra("contractId", bean.contractId.toString())
                intent.putExtra("appointId", bean.appointmentId.toString())
                startActivity(intent)
            }
        })
    }

    private fun getData(currentContractId: String, customization: Int, customerCode: Int) {
        if (customization == 0) {
            // The loading dialog is shown only when customization is 0, and context!! requires the
            // fragment to be attached.
            TipsDialogUtils.showDialog(context!!, "")
        }
        // The server address comes from UserInfoUtil.erp_url, which must be non-null and is
        // trimmed of surrounding whitespace; phone, customization and customerCode are sent with
        // it.
        RetroFactory.getInstance().contractList(UserInfoUtil.erp_url!!.trim(),phone,customization,customerCode)
             .subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(object : Observer<ContractModel> {
                 override fun onComplete() {
                     TipsDialogUtils.dialogDissmiss()
                 }

                 override fun onSubscribe(d: Disposable) {
                 }

                 override fun onNext(t: ContractModel) {
                     // Only code 0 replaces the list, and any other code keeps the current rows
                     // and shows a toast.
                     if (0 == t.code) {
                         adapter.setNewData(t.data)
                     } else {
                         ToastUtil.showToast("暂无数据")
                     }
                 }

                 override fun onError(e: Throwable) {
                     ALog.d(e.toString())
                     // An error ends the stream without calling onComplete, so it is called here
                     // after logging to dismiss the loading dialog.
                     onComplete()
                 }

             });
    }
}
