/*
 * Shows a contract's progress and lets the user advance it to the next step. onCreate reads the
 * phone and contractId extras, then getData fetches the progress record and fills the solution,
 * customer and step fields. The update button is enabled only when a next step exists, and tapping
 * it calls update_project_process, which closes the screen when the server accepts the update.
 * Both requests dismiss the shared TipsDialogUtils dialog when they finish or fail, and they show
 * the server's msg when the reply code is not 0.
 */
package com.soldelor.enterprise.project.ui.activity

import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.blankj.ALog
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.GrabSheetModel
import com.soldelor.enterprise.project.bean.MicropackModel
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.project.utils.UserInfoUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ScheduleActivity : AppCompatActivity(), View.OnClickListener {


    /**
     * Assigned in onCreate before getData runs, because the request needs it.
     */
    lateinit var phone: String
    /**
     * Comes from the "contractId" extra, and is 0 when the extra is absent; it is used both for
     * the fetch and for the update.
     */
    var contractId = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schedule)
        phone = intent.getStringExtra("phone")
        contractId = intent.getIntExtra("contractId", 0)
        findViewById<ImageView>(R.id.back).setOnClickListener(this)
        getData()
    }

    /**
     * Fetches the progress record for phone and contractId on an IO thread and delivers it on the
     * main thread, where onNext writes to the views.
     */
    private fun getData() {
        RetroFactory
            .getInstance()
            .apiGetUserMicropack(phone, contractId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<MicropackModel> {
                // Context.getDrawable(int), which is used below, needs API 21.
                @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                override fun onNext(model: MicropackModel) {
                    if (model.code == 0) {
                        findViewById<TextView>(R.id.solutions).setText(model.data!!.solutions)
                        findViewById<TextView>(R.id.customerName).setText(model.data!!.customerName)
                        findViewById<TextView>(R.id.customerAccount).setText(model.data!!.customerAccount)
                        findViewById<TextView>(R.id.currentStep).setText(model.data!!.currentStep)
                        findViewById<TextView>(R.id.nextStep).setText(model.data!!.nextStep)
                        // An empty nextStep means the contract has no further step, so the button
                        // gets the schedule_txt_hs background and loses its listener. Any other
                        // value gives the schedule_txt background and a listener that sends the
                        // update.
                        if (model.data!!.nextStep == "") {
                            findViewById<TextView>(R.id.sure_updata).setBackground(getDrawable(R.drawable.schedule_txt_hs))
                            findViewById<TextView>(R.id.sure_updata).setOnClickListener(null)
                        } else {
                            findViewById<TextView>(R.id.sure_updata).setBackground(getDrawable(R.drawable.schedule_txt))
                            findViewById<TextView>(R.id.sure_updata).setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    update_project_process()
                                }
                            })
                        }
                    } else {
                        // A non-zero code shows the server's msg and leaves the fields unfilled.
                        ToastUtil.showToast(model.msg)
                    }
                }

                // RxJava never calls onComplete after onError, so onError shows the failure and
                // dismisses the dialog itself.
                override fun onComplete() {
                    TipsDialogUtils.dialogDissmiss()
                }

                override fun onSubscribe(d: Disposable) {}

                override fun onError(e: Throwable) {
                    ALog.d(e.toString())
                    // When the exception has no message, a fixed fallback text is shown instead.
                    ToastUtil.showToast(e.message ?: "暂无数据")
                    TipsDialogUtils.dialogDissmiss()
                }
            })
    }

    /**
     * Sends the trimmed ERP url, the literal "0", contractId and the employee code, the last two
     * converted to strings by concatenation. Code 0 finishes the activity; any other code shows
     * the server's msg and keeps the screen open.
     */
    internal fun update_project_process() {
        RetroFactory
            .getInstance()
            .api_update_project_process(
                UserInfoUtil.getErp_url().trim(), "0", "" + contractId,
                "" + UserInfoUtil.getEmployeeCode()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<GrabSheetModel> {
                override fun onNext(model: GrabSheetModel) {
                    if (model.code == 0) {
                        finish()
                    } else {
                        ToastUtil.showToast(model.msg)
                    }
                }

                override fun onComplete() {
                    TipsDialogUtils.dialogDissmiss()
                }

                override fun onSubscribe(d: Disposable) {}

                override fun onError(e: Throwable) {
                    ALog.d(e.toString())
                    // When the exception has no message, a fixed fallback text is shown instead.
                    ToastUtil.showToast(e.message ?: "更新失败")
                    TipsDialogUtils.dialogDissmiss()
                }
            })
    }

    /**
     * Only the back arrow is routed here; the update button has its own listener, set in getData.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> onBackPressed()
        }
    }
}
