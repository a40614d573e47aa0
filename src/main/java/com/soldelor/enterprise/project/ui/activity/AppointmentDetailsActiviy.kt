/*
 * Shows one reservation's details. onCreate reads the appointment id from the launching intent,
 * and getData fetches the record on an IO thread and handles it on the main thread. setNewData
 * then fills the customer, address, status and solution text views. A tips dialog opens before the
 * request and closes when the stream completes or fails. A response whose code is not 0 only shows
 * its message as a toast.
 */
package com.soldelor.enterprise.project.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.ALog
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.ReservaDetailModel
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.project.utils.UserInfoUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 预约详情
 */
class AppointmentDetailsActiviy : AppCompatActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appointment_details_activiy)
        // A missing "appointId" extra yields -1, which is passed to the request unchanged.
        getData(intent.getIntExtra("appointId",-1))
        findViewById<ImageView>(R.id.back).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.back -> onBackPressed()
        }
    }

    private fun getData(appointId: Int) {
        TipsDialogUtils.showDialog(this,"")
        // The ERP address is trimmed of surrounding whitespace before it is passed as the first
        // argument of the request.
        RetroFactory.getInstance().reservationDetail(UserInfoUtil.getErp_url().trim(),appointId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ReservaDetailModel>{
                    override fun onComplete() {
                        TipsDialogUtils.dialogDissmiss()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(model: ReservaDetailModel) {
                        // Code 0 marks success, and only then is the payload rendered.
                        if (model.code == 0){
                            setNewData(model.data)
                        }else{
                            ToastUtil.showToast(model.msg)
                        }
                    }

                    // RxJava does not call onComplete after an error, so the dialog must also be
                    // dismissed here; the error is only logged.
                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        TipsDialogUtils.dialogDissmiss()
                    }
                })
    }

    private fun setNewData(data: ReservaDetailModel.DataBean) {
        findViewById<TextView>(R.id.customerName).text = data.customerName
        findViewById<TextView>(R.id.customerAccount).text = data.customerAccount
        findViewById<TextView>(R.id.address).text = data.address
        findViewById<TextView>(R.id.state).text = data.appointStatusDesc
        var buffer = StringBuffer()
        // Each solution becomes one line of genre/solution/area. For example, genreName Floor,
        // solutionName Oak and area 20 give "Floor/Oak/20". An empty list leaves the text view
        // empty.
        for (bean in data.solutions) {
            buffer.append("${bean.genreName}/${bean.solutionName}/${bean.area}\n")
        }
        findViewById<TextView>(R.id.text).text = buffer.toString()
    }

}
