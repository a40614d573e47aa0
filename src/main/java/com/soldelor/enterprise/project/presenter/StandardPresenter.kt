/*
 * Loads one page of materials for a material type, part type and project, and passes it to the
 * view. getData calls getListMaterial with null for its second and third arguments. The request
 * runs on the IO scheduler, and its result is observed on the main thread. A code of 0 sends the
 * data to setNewData; any other code only logs the server message and leaves the view unchanged.
 * Errors are logged, dismiss the dialog and show a toast.
 */
package com.soldelor.enterprise.project.presenter

import com.blankj.ALog
import com.soldelor.enterprise.project.base.MvpBasePresenter
import com.soldelor.enterprise.project.bean.MaterialListModel
import com.soldelor.enterprise.project.contract.StandardContract
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.ToastUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class StandardPresenter : MvpBasePresenter<StandardContract.View>(), StandardContract.Presenter {

    companion object {
        private val TAG = "StandardPresenter"
    }

    override
    fun getData(materialTypeId: Int, partType: String, pageIndex: Int, pageSize: Int, projectId: Int) {

        // pageIndex and pageSize are forwarded unchanged and no paging state is kept here, so the
        // caller must track which page to request next.
        RetroFactory.getInstance().getListMaterial(partType, null, null, materialTypeId, pageIndex, pageSize, projectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<MaterialListModel> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(model: MaterialListModel) {
                        if (model.code == 0) {
                            view!!.setNewData(model.data)
                        } else {
                            // A non-zero code updates nothing on screen; only model.msg reaches
                            // the log.
                            ALog.d(model.msg)
                        }
                    }

                    // onError replaces onComplete, so the dialog is dismissed here too.
                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        // This calls the local method directly and does not send a stream signal,
                        // so its only effect is the dialog dismissal inside it.
                        onComplete()
                        // If e.message is null, toString() turns it into the text "null", which is
                        // then shown in the toast.
                        ToastUtil.showToast(e.message.toString())
                    }

                    override fun onComplete() {
                        TipsDialogUtils.dialogDissmiss()
                    }
                })


    }
}
