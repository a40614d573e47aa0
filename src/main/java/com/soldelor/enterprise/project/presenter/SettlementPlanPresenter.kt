/*
 * Fetches the settlement plan for one construction order and hands it to the view. getData first
 * calls showTips, then requests settlement_plan using the employee's trimmed ERP URL. The request
 * runs on the IO scheduler, and its result is observed on the main thread. A code of 0 sends the
 * data to setNewData, and any other code calls noDate. Both normal completion and an error end by
 * dismissing the tips dialog.
 */
package com.soldelor.enterprise.project.presenter

import com.blankj.ALog
import com.soldelor.enterprise.project.base.MvpBasePresenter
import com.soldelor.enterprise.project.bean.SettlementPlanModel
import com.soldelor.enterprise.project.contract.SettlementPlanContract
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.UserInfoUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SettlementPlanPresenter : MvpBasePresenter<SettlementPlanContract.View>(), SettlementPlanContract.Presenter {

    companion object {
        private val TAG = "SettlementPlanPresenter"
    }

    /**
     * Requests the settlement plan for constructionOrderId from the employee's ERP base URL.
     */
    override fun getData(constructionOrderId: Int) {
        // This is called before the request starts. Both terminal callbacks below call
        // dialogDissmiss, and each request reaches exactly one of them.
        view!!.showTips()
        // trim strips leading and trailing whitespace from the stored URL, so stray spaces in that
        // value never reach the request.
        RetroFactory.getInstance().settlement_plan(UserInfoUtil.getErp_url().trim(), constructionOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<SettlementPlanModel> {
                    override fun onNext(model: SettlementPlanModel) {
                        if (model.code == 0) {
                            view!!.setNewData(model.data)
                        } else {
                            view!!.noDate()
                        }
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    // On failure the view gets neither data nor noDate; the error is only logged
                    // and the dialog is dismissed.
                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        TipsDialogUtils.dialogDissmiss()
                    }

                    override fun onComplete() {
                        TipsDialogUtils.dialogDissmiss()
                    }
                })


    }
}
