/*
 * Loads the received-order list for the signed-in employee and passes it, with three price totals,
 * to the view. getData picks one of four receivedList overloads depending on which of the two
 * filters is set. Each request runs on the IO scheduler, and its results arrive on the Android
 * main thread. Every branch handles the result the same way: code 0 fills the list and the totals,
 * while any other code or a request error calls setGone. Normal completion dismisses the tips
 * dialog.
 */
package com.soldelor.enterprise.project.presenter

import com.blankj.ALog
import com.soldelor.enterprise.proder.util.LogUtil
import com.soldelor.enterprise.project.base.MvpBasePresenter
import com.soldelor.enterprise.project.bean.ReceivedModel
import com.soldelor.enterprise.project.contract.ReceivedOrderContract
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.UserInfoUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ReceivedOrderPresenter : MvpBasePresenter<ReceivedOrderContract.View>(), ReceivedOrderContract.Presenter {

    companion object {
        private val TAG = "MainPresenter"
    }


    // regionCode == -1 means no region filter; a blank keyword means no keyword filter
    override fun getData(regionCode: Int, keyword: String) {

        // The four branches cover every combination of the two filters. isBlank treats whitespace
        // as empty, so a keyword of "  " with regionCode -1 takes this branch, while regionCode 5
        // with keyword "door" falls through to the final else and sends both.
        if (regionCode == -1 && keyword.isBlank()) {
            LogUtil.d("!!!11111111111111111111111111111111")
            // With no filters set, only the employee code is sent, so the server decides the
            // default set of orders.
            RetroFactory.getInstance().receivedList(UserInfoUtil.getEmployeeCode())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<ReceivedModel> {
                        // A code of 0 marks success. The list and the totals both come from the
                        // same response's data object, so they always describe the same request.
                        override fun onNext(t: ReceivedModel) {
                            if (t.code == 0) {
                                view!!.setData(t.data.order_list)
                                // The three values go in the order actualPrice, overduePrice,
                                // totalPrice, and this order must match setTipsData's parameters
                                // because they are positional.
                                view!!.setTipsData(t.data.actualPrice, t.data.overduePrice, t.data.totalPrice)
                            } else {
                                // A non-zero code sends neither the list nor the totals; the view
                                // only receives setGone.
                                view!!.setGone()
                            }
                        }

                        // The Disposable is not stored, so nothing in this class can cancel the
                        // request once it starts.
                        override fun onSubscribe(d: Disposable) {

                        }

                        // A transport or parsing failure is logged and then treated the same as a
                        // non-zero code.
                        override fun onError(e: Throwable) {
                            ALog.d(e.message)
                            view!!.setGone()
                        }

                        // RxJava calls onComplete only after a stream ends normally, never after
                        // onError, so this dismissal runs only on the success path.
                        override fun onComplete() {
                            TipsDialogUtils.dialogDissmiss()
                        }
                    })
        } else if (regionCode == -1 && keyword.isNotBlank()) {
            LogUtil.d("!!!222222222222222222222222")
            // The keyword is sent exactly as typed, so surrounding spaces in " door " reach the
            // request.
            RetroFactory.getInstance().receivedList(UserInfoUtil.getEmployeeCode(), keyword)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<ReceivedModel> {
                        override fun onNext(t: ReceivedModel) {
                            if (t.code == 0) {
                                view!!.setData(t.data.order_list)
                                view!!.setTipsData(t.data.actualPrice, t.data.overduePrice, t.data.totalPrice)
                            } else {
                                view!!.setGone()
                            }
                        }

                        override fun onSubscribe(d: Disposable) {

                        }

                        override fun onError(e: Throwable) {
                            ALog.d(e.message)
                            view!!.setGone()
                        }

                        override fun onComplete() {
                            TipsDialogUtils.dialogDissmiss()
                        }
                    })
        } else if (regionCode != -1 && keyword.isBlank()) {
            LogUtil.d("!!!3333333333333333333333333")
            // This overload and the keyword overload are told apart by the type of the second
            // argument: Int for the region, String for the keyword.
            RetroFactory.getInstance().receivedList(UserInfoUtil.getEmployeeCode(), regionCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<ReceivedModel> {
                        override fun onNext(t: ReceivedModel) {
                            if (t.code == 0) {
                                view!!.setData(t.data.order_list)
                                view!!.setTipsData(t.data.actualPrice, t.data.overduePrice, t.data.totalPrice)
                            } else {
                                view!!.setGone()
                            }
                        }

                        override fun onSubscribe(d: Disposable) {

                        }

                        override fun onError(e: Throwable) {
                            ALog.d(e.message)
                            view!!.setGone()
                        }

                        override fun onComplete() {
                            TipsDialogUtils.dialogDissmiss()
                        }
                    })
        } else {
            LogUtil.d("!!!4444444444444444444444444")
            // When both filters are set, the keyword is passed before the region code.
            RetroFactory.getInstance().receivedList(UserInfoUtil.getEmployeeCode(), keyword, regionCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<ReceivedModel> {
                        override fun onNext(t: ReceivedModel) {
                            if (t.code == 0) {
                                view!!.setData(t.data.order_list)
                                view!!.setTipsData(t.data.actualPrice, t.data.overduePrice, t.data.totalPrice)
                            } else {
                                view!!.setGone()
                            }
                        }

                        override fun onSubscribe(d: Disposable) {

                        }

                        override fun onError(e: Throwable) {
                            ALog.d(e.message)
                            view!!.setGone()
                        }

                        override fun onComplete() {
                            TipsDialogUtils.dialogDissmiss()
                        }
                    })

        }


    }
}
