/*
 * Loads an order's settlement details. getData calls showTips, runs the request on an IO thread
 * and passes the result to the view on the main thread. The dialog is dismissed on completion or
 * on error.
 */
package com.soldelor.enterprise.project.presenter

import com.blankj.ALog
import com.soldelor.enterprise.project.base.MvpBasePresenter
import com.soldelor.enterprise.project.bean.OrderSettleModel
import com.soldelor.enterprise.project.contract.BillingInformationContract
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.UserInfoUtil
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class BillingInformationPresenter : MvpBasePresenter<BillingInformationContract.View>(),
        BillingInformationContract.Presenter {

    override fun getData(order_id: Int) {
        // getView()!! throws if no view is attached, so this must be called while a view is
        // attached.
        getView()!!.showTips()
        // The ERP address from UserInfoUtil is trimmed and sent as the first argument, before the
        // order id.
        RetroFactory.instance
            .api_get_order_settleDetial(UserInfoUtil.erp_url.trim(), order_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<OrderSettleModel> {
                override fun onComplete() {
                    TipsDialogUtils.dialogDissmiss()
                }

                override fun onSubscribe(d: Disposable) {}

                override fun onNext(model: OrderSettleModel) {
                    // Passes model.data straight to the view; no response code is inspected here.
                    getView()!!.setData(model.data)
                }

                // The error is only logged and the view gets nothing. The dialog is closed here
                // because onComplete does not follow onError.
                override fun onError(e: Throwable) {
                    ALog.d(e.toString())
                    TipsDialogUtils.dialogDissmiss()
                }
            })
    }

    companion object {
        private const val TAG = "BillingInformationPresenter"
    }
}
