/*
 * Loads the missed-order list for the current employee and hands it to the attached view. getData
 * picks one of four missedOrder request overloads from the region and keyword filters, and always
 * passes the employee code from UserInfoUtil first. Each request runs on the io scheduler and
 * delivers on the Android main thread, so the view and toasts are touched only from the main
 * thread. A response with code 0 goes to setNewData, any other code shows the server's msg, and a
 * failure shows the exception's message. Completion or failure dismisses the shared tips dialog.
 */
package com.soldelor.enterprise.project.presenter

import com.soldelor.enterprise.proder.util.LogUtil
import com.soldelor.enterprise.project.base.MvpBasePresenter
import com.soldelor.enterprise.project.bean.MissedOrderModel
import com.soldelor.enterprise.project.contract.MissedOrderContract
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.project.utils.UserInfoUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Holds no request state of its own; the view comes from MvpBasePresenter and must still be
 * attached when a response arrives, because every onNext dereferences it with !!.
 */
class MissedOrderPresenter : MvpBasePresenter<MissedOrderContract.View>(), MissedOrderContract.Presenter {
    companion object {
        private const val TAG = "MainPresenter"
    }

    // The request variant depends on whether a region (-1 = none) and/or a keyword were given
    override fun getData(regionCode: Int, keyword: String) {
        // A whitespace-only keyword counts as blank, so getData(-1, "  ") takes this branch and
        // sends only the employee code, while getData(-1, "abc") takes the next one.
        if (regionCode == -1 && keyword.isBlank()) {
            LogUtil.d("!!!11111111111111111111111111111111")
            RetroFactory.getInstance().missedOrder(UserInfoUtil.getEmployeeCode())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<MissedOrderModel> {
                        // In RxJava, onComplete and onError end a stream and only one of them is
                        // called, so the dialog is dismissed in both to close it however the
                        // request ends.
                        override fun onComplete() {
                            LogUtil.d("!!!!!3")
                            TipsDialogUtils.dialogDissmiss()
                        }

                        override fun onSubscribe(d: Disposable) {
                        }

                        // Only code 0 counts as success; the data goes to the view as it is, with
                        // no empty-list check here.
                        override fun onNext(model: MissedOrderModel) {
                            LogUtil.d("!!!!!1", model.toString())
                            if (model.code == 0) {
                                view!!.setNewData(model.data)
                            } else {
                                ToastUtil.showToast(model.msg)
                            }
                        }

                        // Covers transport and parsing failures; the view is not called here, so
                        // it is not given a new list.
                        override fun onError(e: Throwable) {
                            ToastUtil.showToast(e.localizedMessage)
                            TipsDialogUtils.dialogDissmiss()
                        }

                    })
        } else if (regionCode == -1 && !keyword.isBlank()) {
            LogUtil.d("!!!222222222222222222222222")
            // Keyword-only search: the region was -1, so the overload without a region is used.
            RetroFactory.getInstance().missedOrder(UserInfoUtil.getEmployeeCode(), keyword)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<MissedOrderModel> {
                        override fun onComplete() {
                            LogUtil.d("!!!!!3")
                            TipsDialogUtils.dialogDissmiss()
                        }

                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(model: MissedOrderModel) {
                            LogUtil.d("!!!!!2", model.toString())
                            if (model.code == 0) {
                                view!!.setNewData(model.data)
                            } else {
                                ToastUtil.showToast(model.msg)
                            }
                        }

                        override fun onError(e: Throwable) {
                            ToastUtil.showToast(e.localizedMessage)
                            TipsDialogUtils.dialogDissmiss()
                        }

                    })
        } else if (regionCode != -1 && keyword.isBlank()) {
            LogUtil.d("!!!3333333333333333333333333")
            // Region-only filter, e.g. getData(12, "") lands here and sends the employee code with
            // region 12.
            RetroFactory.getInstance().missedOrder(UserInfoUtil.getEmployeeCode(), regionCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<MissedOrderModel> {
                        override fun onComplete() {
                            LogUtil.d("!!!!!3")
                            TipsDialogUtils.dialogDissmiss()
                        }

                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(model: MissedOrderModel) {
                            LogUtil.d("!!!!!2", model.toString())
                            if (model.code == 0) {
                                view!!.setNewData(model.data)
                            } else {
                                ToastUtil.showToast(model.msg)
                            }
                        }

                        override fun onError(e: Throwable) {
                            ToastUtil.showToast(e.localizedMessage)
                            TipsDialogUtils.dialogDissmiss()
                        }

                    })
        } else {
            LogUtil.d("!!!4444444444444444444444444")
            // Both filters are set, e.g. getData(12, "abc"); this overload takes the keyword
            // before the region code.
            RetroFactory.getInstance().missedOrder(UserInfoUtil.getEmployeeCode(), keyword, regionCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<MissedOrderModel> {
                        // The callbacks in all four branches are the same apart from the log text,
                        // so any change to response handling must be made in each branch.
                        override fun onComplete() {
                            LogUtil.d("!!!!!3")
                            TipsDialogUtils.dialogDissmiss()
                        }

                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(model: MissedOrderModel) {
                            LogUtil.d("!!!!!2", model.toString())
                            if (model.code == 0) {
                                view!!.setNewData(model.data)
                            } else {
                                ToastUtil.showToast(model.msg)
                            }
                        }

                        override fun onError(e: Throwable) {
                            ToastUtil.showToast(e.localizedMessage)
                            TipsDialogUtils.dialogDissmiss()
                        }

                    })
        }
    }
}
