/*
 * Fetches customer information by phone and customer code. The request runs on an IO thread and
 * the result arrives on the main thread. The view gets the whole model only when its code is 0;
 * otherwise a toast shows the model's msg.
 */
package com.soldelor.enterprise.project.presenter

import com.blankj.ALog
import com.soldelor.enterprise.project.base.MvpBasePresenter
import com.soldelor.enterprise.project.bean.ProjectCustomerModel
import com.soldelor.enterprise.project.contract.ClientInformationContract
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.ToastUtil
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ClientInformationPresenter : MvpBasePresenter<ClientInformationContract.View>(),
    ClientInformationContract.Presenter {

    override fun getData(phone: String, customerCode: Int) {
        // getView()!! throws if no view is attached, so the presenter needs a live view before
        // this call.
        getView()!!.showTips()
        RetroFactory.instance.getCustomerInfo(phone, customerCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ProjectCustomerModel> {
                // Runs after onNext for a successful response, so the dialog closes whether or not
                // the code was 0.
                override fun onComplete() {
                    TipsDialogUtils.dialogDissmiss()
                }

                override fun onSubscribe(d: Disposable) {}

                override fun onNext(model: ProjectCustomerModel) {
                    if(model.code == 0)
                        getView()!!.setData(model)
                    else
                        ToastUtil.showToast(model.msg)
                }

                // Network or parse failures show a fixed no-data toast and close the dialog, since
                // onComplete is not called after onError.
                override fun onError(e: Throwable) {
                    ALog.d(e.toString())
                    ToastUtil.showToast("暂无数据")
                    TipsDialogUtils.dialogDissmiss()
                }
            })
    }

    companion object {
        private const val TAG = "MainPresenter"
    }
}
