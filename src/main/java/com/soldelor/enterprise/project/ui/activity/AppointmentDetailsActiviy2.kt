/*
 * Shows a reservation's details through a second detail request and model, rendering a room
 * description and per-room areas instead of solutions. It reuses the layout of
 * AppointmentDetailsActiviy, so the same view ids are filled. The appointment id comes from the
 * "appointId" extra, or -1 when absent. The request runs on an IO thread and its result is handled
 * on the main thread. The tips dialog is dismissed on completion or error, and a non-zero response
 * code only produces a toast of the server message.
 */
package com.soldelor.enterprise.project.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.ALog
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.ReservaDetail2Model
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
class AppointmentDetailsActiviy2 : AppCompatActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appointment_details_activiy)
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
        // This has the same call shape as the other details screen but a different endpoint
        // method, one that returns ReservaDetail2Model.
        RetroFactory.getInstance().reservation_detail(UserInfoUtil.getErp_url().trim(),appointId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ReservaDetail2Model>{
                    override fun onComplete() {
                        TipsDialogUtils.dialogDissmiss()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(model: ReservaDetail2Model) {
                        if (model.code == 0){
                            setNewData(model.data)
                        }else{
                            ToastUtil.showToast(model.msg)
                        }
                    }

                    // onComplete does not follow an error in RxJava, so the dialog must be
                    // dismissed here as well.
                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        TipsDialogUtils.dialogDissmiss()
                    }
                })
    }

    private fun setNewData(data: ReservaDetail2Model.DataBean) {
        findViewById<TextView>(R.id.customerName).text = data.customerName
        findViewById<TextView>(R.id.customerAccount).text = data.customerAccount
        findViewById<TextView>(R.id.address).text = data.address
        findViewById<TextView>(R.id.state).text = data.appointStatusDesc
        var buffer = StringBuffer()
        // The room description forms the first line, followed by one line per room.
        buffer.append("${data.roomDesc}\n")
        // When roomList is null the text view is never written, so even roomDesc is not shown.
        if (data.roomList != null) {
            for (bean in data.roomList) {
                // For example, partTypeName Kitchen and area 12.5 give the line "Kitchen/12.5m²".
                buffer.append("${bean.partTypeName}/${bean.area}m²\n")
            }
            findViewById<TextView>(R.id.text).text = buffer.toString()
        }
    }
}
