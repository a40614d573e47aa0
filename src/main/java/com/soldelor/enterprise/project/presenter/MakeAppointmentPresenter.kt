/*
 * Loads the reservation list for a phone number from the saved ERP address and passes it to the
 * view. The request runs on the IO scheduler, and its callbacks run on the main thread. A code of
 * 0 forwards model.data to setNewData, and any other code shows a fixed no-data toast. A failure
 * is logged and its message toasted. No loading tips are shown, so there is nothing to dismiss.
 */
package com.soldelor.enterprise.project.presenter

import com.blankj.ALog
import com.soldelor.enterprise.project.base.MvpBasePresenter
import com.soldelor.enterprise.project.bean.ReserveModel
import com.soldelor.enterprise.project.contract.MakeAppointmentContract
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.project.utils.UserInfoUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MakeAppointmentPresenter : MvpBasePresenter<MakeAppointmentContract.View>(), MakeAppointmentContract.Presenter {

    override fun getData(phone: String) {
        RetroFactory.instance.reserveList(UserInfoUtil.erp_url.trim(), phone)
                .subscribeOn(Schedulers.io()) //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
                .subscribe(object : Observer<ReserveModel> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(model: ReserveModel) {
                        if (model.code == 0) {
                            view!!.setNewData(model.data)
                        } else {
                            ToastUtil.showToast("暂无数据")
                        }
                    }

                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        // If the message is null, toString() yields the text "null" rather than
                        // throwing.
                        ToastUtil.showToast(e.message.toString())
                    }

                    override fun onComplete() {

                    }

                })
    }

    companion object {

        private val TAG = "MakeAppointmentPresenter"
    }
}
