/*
 * Fetches customer lists and project-state data for the current user with RxJava, running each
 * request on the io scheduler and handling the result on the Android main thread. Each method
 * builds one request from the stored user phone and ERP URL. Its observer then checks the response
 * code: code 0 passes data to the view through setNewData (replace) or addNewData (append), and
 * most other codes show a toast. Every onComplete dismisses the tips dialog, and each onError
 * calls onComplete itself so that failures dismiss it too. The view must be attached when a
 * response arrives, because every callback reaches it through view!!.
 */
package com.soldelor.enterprise.project.presenter

import com.blankj.ALog
import com.soldelor.enterprise.project.base.MvpBasePresenter
import com.soldelor.enterprise.project.bean.ProjectStateModel
import com.soldelor.enterprise.project.bean.UseModel
import com.soldelor.enterprise.project.contract.ClientContract
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.project.utils.UserInfoUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The presenter keeps no request state. Each call starts its own subscription, so two quick calls
 * can reach the view in whichever order their responses arrive.
 */
class ClientPresenter : MvpBasePresenter<ClientContract.View>(), ClientContract.Presenter {
    /**
     * Loads one page of customers. Page 1 replaces the list and later pages are appended.
     */
    override fun getData(pageindex: Int, searchText: String, scode: Int, year: Int, month: Int) {


        // Both branches send the same request. They differ in how a null result or an error
        // reaches the view.
        if (searchText == "" && scode == 0 && year == 0 && month == 0) {
            // Numeric filters are sent as strings. For example, getData(2, "", 0, 0, 0) takes this
            // branch and sends scode, year and month as "0" along with an empty search text.
            RetroFactory.instance.apiSearchCustomer(UserInfoUtil.userPhone!!.trim(),UserInfoUtil.erp_url!!.trim(), pageindex, searchText, scode.toString(), year.toString(), month.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<UseModel> {
                        // The Disposable is not kept, so the subscription runs until its response
                        // or error arrives.
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(userList: UseModel) {
                            if (userList.code == 0) {
                                // A successful response with null data returns without touching
                                // the view, so the list already shown stays as it was.
                                if(userList.data==null)
                                    return
                                // pageindex 1 replaces the view's list. Any other value, such as
                                // 3, is appended through addNewData. Both calls pass
                                // intRecordCount as the total.
                                if (pageindex == 1) {
                                    view!!.setNewData(userList.data!!.customer_list, userList.data!!.intRecordCount, pageindex)
                                } else {
                                    view!!.addNewData(userList.data!!.customer_list, userList.data!!.intRecordCount, pageindex)
                                }
                            } else {
                                // A non-zero code shows the server's msg and then clears the list
                                // with count 0 for any page index, so a failed load-more also
                                // empties what was shown.
                                ToastUtil.showToast(userList.msg!!)
                                view!!.setNewData(ArrayList(), 0, pageindex)
                                ALog.d(userList.msg)
                            }
                        }

                        // Only this branch calls errorView. The filtered branch below reports a
                        // failure by toast alone.
                        override fun onError(e: Throwable) {
                            ALog.d(e.toString())
                            view!!.errorView()
                            // onError replaces onComplete, so the dialog is dismissed here too.
                            onComplete()
                            ToastUtil.showToast(e.message.toString())
                        }

                        override fun onComplete() {
                            //隐藏加载dialog
                            TipsDialogUtils.dialogDissmiss()
                        }
                    })
        } else {
            // With any filter set, page 1 replaces the list and a later page (load more with the
            // same filters) is appended.
            RetroFactory.instance.apiSearchCustomer(UserInfoUtil.userPhone!!.trim(),UserInfoUtil.erp_url!!.trim(), pageindex, searchText, scode.toString(), year.toString(), month.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<UseModel> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(userList: UseModel) {
                            if (userList.code == 0) {
                                // Unlike the unfiltered branch, null data here clears the list, so
                                // a filtered search with no data shows an empty result.
                                if(userList.data==null){
                                    view!!.setNewData(ArrayList(), 0, pageindex)
                                    return
                                }
                                if (pageindex == 1) {
                                    view!!.setNewData(userList.data!!.customer_list, userList.data!!.intRecordCount, pageindex)
                                } else {
                                    view!!.addNewData(userList.data!!.customer_list, userList.data!!.intRecordCount, pageindex)
                                }
                            } else {
                                ToastUtil.showToast(userList.msg!!)
                                ALog.d(userList.msg)
                                view!!.setNewData(ArrayList(), 0, pageindex)
                            }
                        }

                        // There is no errorView call here. The list keeps its current rows, and
                        // only the toast reports the failure.
                        override fun onError(e: Throwable) {
                            ALog.d(e.toString())
                            onComplete()
                            ToastUtil.showToast(e.message.toString())
                        }

                        override fun onComplete() {
                            //隐藏加载dialog
                            TipsDialogUtils.dialogDissmiss()
                        }
                    })
        }

    }

    /**
     * Requests project state by the trimmed user phone only. Code 0 passes model.data to
     * setProjectStateData as received.
     */
    override fun getProjectState() {
        RetroFactory.instance.getProjectState(UserInfoUtil.userPhone!!.trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ProjectStateModel> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(model: ProjectStateModel) {
                        if (model.code == 0) {
                            view!!.setProjectStateData(model.data)
                        } else {
                            // msg goes through toString, so a null msg would appear in the toast
                            // as the text null.
                            ToastUtil.showToast(model.msg.toString())
                            ALog.d(model.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        onComplete()
                        ToastUtil.showToast(e.message.toString())
                        // A failure here sends an empty customer list with count 0 and page index
                        // 0 to setNewData, and setProjectStateData gets no call.
                        view!!.setNewData(ArrayList(), 0, 0)
                    }

                    override fun onComplete() {
                        TipsDialogUtils.dialogDissmiss()
                    }
                })
    }



    /**
     * scode, year and month arrive as strings and are passed through unchanged. Every success path
     * uses setNewData, so even pageindex 2 or higher replaces the list instead of appending.
     */
    override fun getDataForScode(pageindex: Int, scode: String, year: String, month: String, searchText: String) {
        RetroFactory.instance.apiSearchCustomer(UserInfoUtil.userPhone!!.trim(),UserInfoUtil.erp_url!!.trim(), pageindex, searchText, scode, year, month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<UseModel> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(userList: UseModel) {
                        if (userList.code == 0) {
                            if (userList.data == null) {
                                view!!.setNewData(ArrayList(), 0, pageindex)
                                return
                            }
                            // An empty customer_list is reported with count 0 instead of the
                            // server's intRecordCount, so the view sees a zero total whenever the
                            // page has no rows.
                            if(userList.data!!.customer_list.size==0){
                                view!!.setNewData(ArrayList(), 0, pageindex)
                                return
                            }
                            view!!.setNewData(userList.data!!.customer_list, userList.data!!.intRecordCount, pageindex)
                        } else {
                            // A fixed message is shown instead of the server's msg, which only
                            // goes to the log.
                            ToastUtil.showToast("暂无数据")
                            ALog.d(userList.msg)
                            view!!.setNewData(ArrayList(), 0, pageindex)
                        }
                    }

                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        onComplete()
                        ToastUtil.showToast(e.message.toString())
                        // The error path resets the list with page index 0, while the other paths
                        // pass the requested pageindex.
                        view!!.setNewData(ArrayList(), 0, 0)
                    }

                    override fun onComplete() {
                        //隐藏加载dialog
                        TipsDialogUtils.dialogDissmiss()
                    }
                })
    }




    override fun getDataForScodeTime(pageindex: Int, searchText: String, year: String, month: String) {
        // searchText is not sent. The name sent is UserInfoUtil.name, and scode is fixed at
        // "0", so only the two time values vary.
        RetroFactory.instance.apiSearchCustomer(UserInfoUtil.userPhone!!.trim(),UserInfoUtil.erp_url!!.trim(), pageindex, UserInfoUtil.name, "0", year, month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<UseModel> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(userList: UseModel) {
                        if (userList.code == 0) {
                            if (userList.data == null) {
                                view!!.setNewData(ArrayList(), 0, pageindex)
                                return
                            }
                            // Results always replace the list here, since this method has no
                            // append path for later pages.
                            view!!.setNewData(userList.data!!.customer_list, userList.data!!.intRecordCount, pageindex)
                        } else {
                            // A non-zero code only shows a toast and logs. Unlike getDataForScode,
                            // the list already shown is left unchanged.
                            ToastUtil.showToast(userList.msg!!)
                            ALog.d(userList.msg)
                        }
                    }

                    // Errors are logged and the dialog is dismissed, with no toast and no call to
                    // the view.
                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        onComplete()
                    }

                    override fun onComplete() {
                        //隐藏加载dialog
                        TipsDialogUtils.dialogDissmiss()
                    }
                })
    }


    override fun getContentAgreement(customPhone: String, position: Int) {
    }

    companion object {
        private const val TAG = "ClientPresenter"
    }
}
