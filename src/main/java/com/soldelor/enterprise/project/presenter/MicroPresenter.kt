/*
 * Loads the reservation list for a phone number through reservationList and wraps the request in
 * loading tips. showTips is called before the request starts. TipsDialogUtils.dialogDissmiss runs
 * in both onComplete and onError, so the tips close on either ending. A response code of 0
 * forwards model.data to setNewData, and any other code shows a fixed no-data toast.
 */
package com.soldelor.enterprise.project.presenter

import com.blankj.ALog
import com.soldelor.enterprise.project.base.MvpBasePresenter
import com.soldelor.enterprise.project.bean.ReservaTionModel
import com.soldelor.enterprise.project.contract.MicroContract
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.project.utils.UserInfoUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MicroPresenter : MvpBasePresenter<MicroContract.View>(), MicroContract.Presenter {

    override fun getData(phone: String) {
        view!!.showTips()
        RetroFactory.instance.reservationList(UserInfoUtil.erp_url.trim(), phone)
                .subscribeOn(Schedulers.io()) //指定 subscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
                .subscribe(object : Observer<ReservaTionModel> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(model: ReservaTionModel) {
                        // A non-zero code still ends through onComplete, so the tips close after
                        // the toast as well.
                        if (model.code == 0) {
                            view!!.setNewData(model.data)
                        } else {
                            ToastUtil.showToast("暂无数据")
                        }
                    }

                    // A failure is only logged and the tips closed; unlike the other request paths
                    // in these presenters, no toast tells the user.
                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        TipsDialogUtils.dialogDissmiss()
                    }

                    override fun onComplete() {
                        TipsDialogUtils.dialogDissmiss()
                    }

                })
    }

    companion object {

        private val TAG = "MainPresenter"
    }
}
