/*
 * Loads and lists the solutions of one order, identified by the "contractId" intent extra.
 * onCreate wires the back button and calls getData. getData shows a tips dialog, requests
 * orderSolutions on the IO scheduler and handles the reply on the main thread. A reply with code 0
 * is bound to the RecyclerView through setNewData, and any other code shows its msg as a toast.
 */
package com.soldelor.enterprise.project.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager

import com.blankj.ALog
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.adapter.ProgramAdapter
import com.soldelor.enterprise.project.bean.OrderSolutionslModel
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.project.utils.UserInfoUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_program.*

/**
 * 订单解决方案
 */
class ProgramActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_program)
        back.setOnClickListener {
            onBackPressed()
        }
        getData(intent.getStringExtra("contractId"))
    }

    private fun getData(contractId: String) {
        TipsDialogUtils.showDialog(this,"")
        // The ERP base URL from UserInfoUtil is trimmed, so surrounding whitespace is not passed
        // on with the request.
        RetroFactory.getInstance().orderSolutions(UserInfoUtil.getErp_url().trim(), contractId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<OrderSolutionslModel>{
                    // The dialog is dismissed in both onComplete and onError, the two terminal
                    // events, so it closes whether the request succeeds or fails.
                    override fun onComplete() {
                        TipsDialogUtils.dialogDissmiss()
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(model: OrderSolutionslModel) {
                        // Code 0 counts as success; for every other code the list is left as it
                        // was and only the message is shown.
                        if (model.code==0){
                            setNewData(model.data)
                        }else{
                            ToastUtil.showToast(model.msg)
                        }

                    }

                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        TipsDialogUtils.dialogDissmiss()
                    }
                })
    }

    private fun setNewData(data: List<OrderSolutionslModel.DataBean>) {

        // A new adapter is built on each call, so any earlier list is replaced rather than
        // appended to.
        recyclerView.adapter=ProgramAdapter(R.layout.activity_program_item,data)
        recyclerView.layoutManager=LinearLayoutManager(this)
    }

}
