/*
 * Loads the project detail for a contract and an item code from the employee's ERP URL, and hands
 * it to the view. getData runs the request on the IO scheduler and observes the result on the main
 * thread. A code of 0 sends the data to setDetailData, and any other code calls noDate. getData
 * never opens a dialog itself; both normal completion and an error only dismiss the tips dialog.
 */
package com.soldelor.enterprise.project.presenter

import com.blankj.ALog
import com.soldelor.enterprise.project.base.MvpBasePresenter
import com.soldelor.enterprise.project.bean.ProjectDetailModel
import com.soldelor.enterprise.project.contract.TabContract
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.UserInfoUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TabPresenter : MvpBasePresenter<TabContract.View>(), TabContract.Presenter {

    companion object {
        private val TAG = "TabPresenter"
    }

    override fun getData(itemCode: String, contractId: Int) {
        // contractId is passed before itemCode, which is the reverse of getData's own parameter
        // order. The ERP URL is trimmed of surrounding whitespace first.
        RetroFactory.getInstance().api_project_infomation_detail(UserInfoUtil.getErp_url().trim(), contractId, itemCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ProjectDetailModel> {
                    override fun onNext(projectDetailModel: ProjectDetailModel) {
                        if (projectDetailModel.code == 0)
                            view!!.setDetailData(projectDetailModel.data)
                        else {
                            view!!.noDate()
                        }
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    // A failed load shows the empty view, like a non-zero code.
                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        // Unlike the view!! calls in onNext, the safe call here skips noDate
                        // without throwing when no view is attached.
                        view?.noDate()
                        TipsDialogUtils.dialogDissmiss()
                    }

                    // RxJava calls this only after a normal end, so the dismissal in onError
                    // covers the failure path.
                    override fun onComplete() {
                        TipsDialogUtils.dialogDissmiss()
                    }
                })

    }
}
