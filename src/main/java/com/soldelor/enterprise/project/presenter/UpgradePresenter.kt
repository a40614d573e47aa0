/*
 * Fetches one page of materials through RetroFactory and hands a successful result to the view
 * that MvpBasePresenter holds. The request runs on an IO thread and the callbacks run on the main
 * thread. The presenter keeps no paging state of its own, so the caller supplies the page index
 * and size on every call.
 */
package com.soldelor.enterprise.project.presenter

import com.blankj.ALog
import com.soldelor.enterprise.project.base.MvpBasePresenter
import com.soldelor.enterprise.project.bean.MaterialListModel
import com.soldelor.enterprise.project.contract.UpgradeContract
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.ToastUtil
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class UpgradePresenter : MvpBasePresenter<UpgradeContract.View>(), UpgradeContract.Presenter{

    companion object {
        private const val TAG = "UpgradePresenter"
    }

    /**
     * Loads one page of materials for the view. Non-zero codes are only logged and errors shown as
     * a toast, so the view keeps what it already shows.
     */
    override fun getData(materialTypeId: Int, partType: String, pageIndex: Int, pageSize: Int, flag: Int) {
        // The two arguments after partType are passed as null, and materialTypeId, paging and flag
        // go through exactly as the caller gave them.
        RetroFactory.getInstance().getListMaterial(partType, null, null,
                materialTypeId, pageIndex, pageSize, flag)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<MaterialListModel>{
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: MaterialListModel) {
                    // Only a code of 0 counts as success, and then the whole data block goes to
                    // the view in one call.
                    if (0 == t.code) {
                        view!!.setNewData(t.data)
                    }else {
                        ALog.d(t.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    ALog.d(e.toString())
                    // onError replaces onComplete, so the dialog is dismissed here too.
                    onComplete()
                    ToastUtil.showToast(e.message.toString())
                }

                override fun onComplete() {
                    TipsDialogUtils.dialogDissmiss()
                }
            })
    }
}
