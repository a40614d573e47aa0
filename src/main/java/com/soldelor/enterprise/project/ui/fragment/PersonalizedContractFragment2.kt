/*
 * Lists one kind of contract for a phone number, chosen by index, and sends a tapped contract to a
 * screen that matches that index. Index 1 loads the information contract list and opens
 * construction information, and 4 loads the process list and opens the project schedule. Index 5
 * loads the comment list, and on a tap it first asks the server for project comment data before it
 * opens the evaluation screen. Any other index loads nothing and ignores taps. Constructor values
 * survive re-creation through the arguments, and the only request kept for cancelling is the
 * evaluation check, which onDestroy disposes.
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
import com.soldelor.enterprise.proder.util.LogUtil
import com.soldelor.enterprise.project.adapter.ContractListAdapter2
import com.soldelor.enterprise.project.bean.ContractModel
import com.soldelor.enterprise.project.bean.ProjectCommentModel
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.ui.activity.ConstructionInformationActiviy2
import com.soldelor.enterprise.project.ui.activity.EvaluationModuleActivity
import com.soldelor.enterprise.project.ui.activity.ProjectScheduleActivity
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.project.utils.UserInfoUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

@SuppressLint("ValidFragment")
class PersonalizedContractFragment2 constructor(var phone: String,var index:Int,var customerCode: Int) : Fragment() {
    lateinit var recycler: RecyclerView
    /**
     * Built in onViewCreated, which also passes it the index, and its rows are replaced by each
     * list reply with code 0.
     */
    lateinit var adapter: ContractListAdapter2
    // The pending evaluation check, dropped when the fragment is destroyed
    private var evaluationCheck: Disposable? = null

    // The values are also kept in the arguments, which the framework hands back to a fragment it
    // rebuilds.
    init {
        // These keys must match those read in onCreate, since a missing int key reads back as 0,
        // which matches none of the handled indexes.
        arguments = Bundle().apply { putString("phone", phone); putInt("index", index); putInt("customerCode", customerCode) }
    }

    /**
     * The no-arg form gives an empty phone and index 0. The framework uses it to rebuild the
     * fragment and then sets the saved arguments, from which onCreate takes the values back.
     */
    constructor() : this("", 0, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init always sets the arguments, so these !! calls fail only if the "phone" string is
        // absent.
        phone = arguments!!.getString("phone")!!
        index = arguments!!.getInt("index")
        customerCode = arguments!!.getInt("customerCode")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a pending evaluation reply from starting an activity after the fragment
        // is gone, but only the latest check is held, because each new subscription overwrites
        // evaluationCheck.
        evaluationCheck?.dispose()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_personalized_contract, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler = view.findViewById(R.id.recycler)
        adapter = ContractListAdapter2(R.layout.activity_contract_list_item, arrayListOf(),index)
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(activity)
        // The list is fetched before the click listener is set, and its reply reaches the main
        // thread only after this method returns.
        getData()
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Rows come from ContractModel.data through setNewData, hence the cast.
                val bean = adapter.data[position] as ContractModel.DataBean
                // index holds a single value, so at most one of the three branches runs per tap,
                // and here contractId is passed as an Int rather than as text.
                if (index==1 ){
                    val intent = Intent(this@PersonalizedContractFragment2.getActivity(), ConstructionInformationActiviy2::class.java)
                    intent.putExtra("phone", phone)
                    intent.putExtra("contractId", bean.contractId)
                    startActivity(intent)
                }

                //跳转个性定制工程进度查看
                if(index==4){
                    LogUtil.d("!!!!!!!3customerCode=",customerCode.toString())
                    val intent = Intent(this@PersonalizedContractFragment2.getActivity(), ProjectScheduleActivity::class.java)
                    intent.putExtra("contractId", bean.contractId)
                    intent.putExtra("phone", phone)
                    // Of the three screens, only the schedule screen receives customerCode.
                    intent.putExtra("customerCode", customerCode)
                    startActivity(intent)
                }
                //跳转工程评价模块
                if(index==5){
                    // For index 5 no screen opens at once, and the activity starts only if the
                    // comment check returns code 0.
                    getEvaluationModuleData(bean.contractId)
                }
            }
        })
    }

    //跳转到工程评价模块
    private fun getEvaluationModuleData(contractId:Int){
        // The check sends the ERP address (non-null, trimmed), the contract id and the phone, and
        // only the reply's code is used.
        RetroFactory.getInstance().apiGetProjectComment(UserInfoUtil.erp_url!!.trim(), contractId,phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ProjectCommentModel> {
                    override fun onComplete() {
                        TipsDialogUtils.dialogDissmiss()
                    }

                    override fun onSubscribe(d: Disposable) {
                        // The subscription is stored so that onDestroy can cancel it.
                        evaluationCheck = d
                    }

                    override fun onNext(t: ProjectCommentModel) {
                        // Code 0 opens the evaluation screen with the contract id as an Int and
                        // the phone, and any other code only shows a toast.
                        if (t.code == 0) {
                            var intent = Intent(context, EvaluationModuleActivity::class.java)
                            intent.putExtra("currentContractId", "")
                            intent.putExtra("contractId", contractId)
                            intent.putExtra("phone",phone)
                            startActivity(intent)
                        } else {
                            ToastUtil.showToast("暂无数据")
                        }
                    }

                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        // The error text is shown to the user and the dialog is dismissed, and the
                        // evaluation screen is not opened.
                        ToastUtil.showToast(e.localizedMessage)
                        TipsDialogUtils.dialogDissmiss()
                    }

                })
    }

    /**
     * Each handled index calls its own list endpoint with only phone and customerCode. The three
     * observers behave alike, so a change to how replies are handled must be made in all three.
     */
    private fun getData() {
       if (index==1){
           RetroFactory.getInstance().get_information_contract_list(phone,customerCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ContractModel> {
                    override fun onComplete() {
                        TipsDialogUtils.dialogDissmiss()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: ContractModel) {
                        if (0 == t.code) {
                            val data = t.data

                            for (dataBean in data) {
                            }

                            // setNewData replaces every row with the reply's list, so an earlier
                            // result is not kept.
                            adapter.setNewData(data)
                        } else {
                            ToastUtil.showToast("暂无数据")
                        }
                    }

                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        ToastUtil.showToast(e.localizedMessage)
                        // onComplete is called by hand because an error ends the stream without
                        // it, and onComplete is what dismisses the dialog.
                        onComplete()
                    }

                });
       }
       else if(index==4){
            // Index 4 uses the process contract list and handles the reply the same way as the
            // index 1 branch.
            RetroFactory.getInstance().get_process_contract_list(phone,customerCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<ContractModel> {
                        override fun onComplete() {
                            TipsDialogUtils.dialogDissmiss()
                        }

                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(t: ContractModel) {
                            if (0 == t.code) {
                                val data = t.data

                                for (dataBean in data) {
                                }

                                adapter.setNewData(data)
                            } else {
                                ToastUtil.showToast("暂无数据")
                            }
                        }

                        override fun onError(e: Throwable) {
                            ALog.d(e.toString())
                            ToastUtil.showToast(e.localizedMessage)
                            onComplete()
                        }

                    })
       }
       else if(index==5){
           // Index 5 uses the comment contract list and handles the reply the same way as the
           // index 1 branch.
           RetroFactory.getInstance().get_comment_contract_list(phone,customerCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<ContractModel> {
                        override fun onComplete() {
                            TipsDialogUtils.dialogDissmiss()
                        }

                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(t: ContractModel) {
                            if (0 == t.code) {
                                val data = t.data

                                for (dataBean in data) {
                                }

                                adapter.setNewData(data)
                            } else {
                                ToastUtil.showToast("暂无数据")
                            }
                        }

                        override fun onError(e: Throwable) {
                            ALog.d(e.toString())
                            ToastUtil.showToast(e.localizedMessage)
                            onComplete()
                        }

                    })
       }
    }
}
