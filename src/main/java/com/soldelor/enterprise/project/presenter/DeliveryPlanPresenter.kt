/*
 * Fetches the delivery plan for one id from the ERP address saved in UserInfoUtil and hands its
 * data to the view. getData rejects the id -1 with a fixed toast. Otherwise it calls
 * view!!.showTips() and runs the request on the IO scheduler, with callbacks on the main thread. A
 * response code of 0 passes model.data to setNewData, and any other code toasts the server's
 * model.msg.
 */
package com.soldelor.enterprise.project.presenter

import com.blankj.ALog
import com.soldelor.enterprise.project.base.MvpBasePresenter
import com.soldelor.enterprise.project.bean.DeliveryPlanModel
import com.soldelor.enterprise.project.contract.DeliveryPlanContract
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.project.utils.UserInfoUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class DeliveryPlanPresenter : MvpBasePresenter<DeliveryPlanContract.View>(), DeliveryPlanContract.Presenter {

    override fun getData(id: Int) {
        // -1 marks an id that could not be resolved, so no request is made and no tips are shown.
        if (-1 == id) {
            ToastUtil.showToast("程序异常")
        } else {
            view!!.showTips()
            // The stored URL is trimmed so leading or trailing whitespace never reaches the
            // request; the view must be attached because view!! is used both here and in onNext.
            RetroFactory.instance.deliveryPlan(UserInfoUtil.erp_url.trim(), id)
                    .subscribeOn(Schedulers.io()) //指定 subscribe() 发生在 IO 线程
                    .observeOn(AndroidSchedulers.mainThread()) //指定 Subscriber 的回调发生在主线程
                    .subscribe(object : Observer<DeliveryPlanModel> {
                        override fun onSubscribe(d: Disposable) {

                        }

                        override fun onNext(model: DeliveryPlanModel) {
                            if (model.code == 0) {
                                view!!.setNewData(model.data)
                            } else {
                                ToastUtil.showToast(model.msg)
                            }
                        }

                        // The dismiss runs here as well as in onComplete, so the tips close
                        // whether the stream ends normally or with a failure.
                        override fun onError(e: Throwable) {
                            ALog.d(e.toString())
                            ToastUtil.showToast("获取数据失败")
                            TipsDialogUtils.dialogDissmiss()
                        }

                        override fun onComplete() {
                            TipsDialogUtils.dialogDissmiss()
                        }

                    })
        }

    }

    companion object {

        private val TAG = "MainPresenter"
    }
}
