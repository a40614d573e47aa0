/*
 * Fetches the progress of one contract's project and pushes it to the view, with the tips dialog
 * shown while the request runs. The call runs on the io scheduler and is observed on the main
 * thread. Code 0 sends the data to setProgressToUi, while any other code or a failure shows the
 * same fixed toast.
 */
package com.soldelor.enterprise.project.presenter

import com.blankj.ALog
import com.soldelor.enterprise.project.base.MvpBasePresenter
import com.soldelor.enterprise.project.bean.ProjectProcessModel
import com.soldelor.enterprise.project.contract.ProjectScheduleContract
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.ToastUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ProjectSchedulePresenter : MvpBasePresenter<ProjectScheduleContract.View>(), ProjectScheduleContract.Presenter {

    companion object {
        private const val TAG = "ProjectSchedulePresenter"
    }

    override fun getData(contractId: Int) {
        // The dialog opened here is closed only in onError or onComplete, and one of them ends
        // every request.
        view!!.showTips()
        // Passes the contract id with a fixed second argument of 0.
        RetroFactory.getInstance().get_project_process(contractId, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ProjectProcessModel> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(projectProcessModel: ProjectProcessModel) {
                        if (projectProcessModel.code == 0) {
                            view!!.setProgressToUi(projectProcessModel.data)
                        } else {
                            ToastUtil.showToast("暂无数据")
                        }
                    }

                    // The error is logged, but the user sees the same toast as for a non-zero
                    // code, so the two cases look alike on screen.
                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        ToastUtil.showToast("暂无数据")
                        TipsDialogUtils.dialogDissmiss()
                    }

                    override fun onComplete() {
                        TipsDialogUtils.dialogDissmiss()
                    }
                })
    }
}
