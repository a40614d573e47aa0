/*
 * Loads the order package for one contract and hands it to the view. The tips dialog is shown
 * before the request and dismissed when the request completes or fails.
 */
package com.soldelor.enterprise.project.presenter

import com.blankj.ALog
import com.soldelor.enterprise.project.base.MvpBasePresenter
import com.soldelor.enterprise.project.bean.OrderPackageModel
import com.soldelor.enterprise.project.contract.ConstructionPackageContract
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.project.utils.UserInfoUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ConstructionPackagePresenter : MvpBasePresenter<ConstructionPackageContract.View>(), ConstructionPackageContract.Presenter {

    override fun getData(contractId: Int) {
        // The tips dialog is shown before the request and dismissed in onComplete or onError.
        view!!.showTips()
        // The request carries only the trimmed ERP URL and the contract id. The response is
        // observed on the main thread, where the view calls are made.
        RetroFactory.instance.order_package(UserInfoUtil.erp_url!!.trim(),contractId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<OrderPackageModel> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(model: OrderPackageModel) {
                        // Code 0 asserts that data is present and passes it to setNewData. Any
                        // other code shows a fixed toast, logs msg and leaves the view unchanged.
                        if (model.code == 0) {
                            view!!.setNewData(model.data!!)
                        } else {
                            ToastUtil.showToast("暂无数据")
                            ALog.d(model.msg)
                        }
                    }

                    // An error ends the stream without onComplete, so the dialog is dismissed here
                    // directly. The view gets no call and keeps its previous contents.
                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        ToastUtil.showToast("获取数据失败")
                        TipsDialogUtils.dialogDissmiss()
                    }

                    override fun onComplete() {
                        //隐藏加载dialog
                        TipsDialogUtils.dialogDissmiss()
                    }
                })
    }

    companion object {
        private const val TAG = "ConstructionPackagePresenter"
    }
}
