package com.soldelor.enterprise.project.presenter

import com.blankj.ALog
import com.soldelor.enterprise.project.base.MvpBasePresenter
import com.soldelor.enterprise.project.base.ProjectTypeModel
import com.soldelor.enterprise.project.contract.ConstructionInformationContract
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.ToastUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ConstructionInformationPresenter : MvpBasePresenter<ConstructionInformationContract.View>(), ConstructionInformationContract.Presenter {
    /**
     * Loads the picture-type tabs for one contract. A null contractId is passed on to the request
     * unchanged.
     */
    fun getTabData(contractId: Int?) {
        // The tips dialog is shown before subscribing so it is visible while the request runs.
        // onComplete or onError dismisses it.
        view!!.showTips()
        RetroFactory.instance.apiGetProjectPictureType(contractId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ProjectTypeModel> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(projectTypeModel: ProjectTypeModel) {
                        if (projectTypeModel.code == 0 && !projectTypeModel.data.isNullOrEmpty()) {
                            // With code 0, data goes to the view as received. An empty list or
                            // another code shows a fixed toast and leaves the tabs unchanged,
                            // since the tab strip needs at least one title.
                            view!!.setTabData(projectTypeModel.data)
                        } else {
                            ToastUtil.showToast("暂无数据")
                        }
                    }

                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        ToastUtil.showToast("暂无数据")
                        TipsDialogUtils.dialogDissmiss()
                    }

                    override fun onComplete() {
                        //隐藏加载dialog
                        TipsDialogUtils.dialogDissmiss()
                    }
                })
    }

    companion object {
        private const val TAG = "ConstructionInformationPresenter"
    }
}
