/*
 * Logs a user in, caches the returned profile in UserInfoUtil, and decides at startup whether
 * login can be skipped. userLogin shows tips and sends the credentials on the IO scheduler. On the
 * main thread it then stores the phone, password, token, role and other profile fields before
 * calling jumpMainActivity. checkLogin later reads the saved phone, so a user who logged in once
 * goes straight to the main screen. The url returned here becomes UserInfoUtil.erp_url, which the
 * other presenters trim and use for their requests.
 */
package com.soldelor.enterprise.project.presenter

import com.soldelor.enterprise.proder.util.LogUtil
import com.soldelor.enterprise.project.base.MvpBasePresenter
import com.soldelor.enterprise.project.bean.LoginModel
import com.soldelor.enterprise.project.contract.LoginContract
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.project.utils.UserInfoUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LoginPresenter : MvpBasePresenter<LoginContract.View>(), LoginContract.Presenter {

    override fun userLogin(phone_number: String, password: String, device_token: String) {
        view!!.showTips()
        RetroFactory.instanceLogin.userLogin(phone_number,password,device_token)
                .subscribeOn(Schedulers.io())//设置请求执行线程
                .observeOn(AndroidSchedulers.mainThread())//设置执行结果所在线程
                .subscribe(object : Observer<LoginModel> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    // On failure nothing is saved, so checkLogin still depends on any phone stored
                    // by an earlier successful login.
                    override fun onError(e: Throwable) {
                        TipsDialogUtils.dialogDissmiss()
                        ToastUtil.showToast(e.localizedMessage.toString())
                    }

                    override fun onComplete() {
                    }

                    override fun onNext(login: LoginModel) {
                        LogUtil.d(TAG,login.toString())
                        UserInfoUtil.saveEmployeePositionId(login.data!!.employeePositionId)
                        UserInfoUtil.saveUserPhone(phone_number)
                        UserInfoUtil.saveUserPw(password)
                        UserInfoUtil.saveUserId(login.data!!.user_id.toString())
                        //保存token
                        UserInfoUtil.saveUserToken(login.data!!.token.toString())
                        UserInfoUtil.saveName(login.data!!.name.toString())
                        // An empty competence string is saved as 0; otherwise it is parsed as an
                        // integer, so "2" saves 2.
                        val managerCompetence = login.data!!.cloud_manager_competence.toString()
                        if (managerCompetence == ""){
                            UserInfoUtil.saveManager(0)
                        }else{
                            UserInfoUtil.saveManager(login.data!!.cloud_manager_competence.toString().toInt())
                        }
                        // A null portrait, birthday or email is each saved as an empty string, so
                        // later readers of UserInfoUtil get text instead of null.
                        if (login.data!!.portrait == null){

                            UserInfoUtil.saveHeadPortrait("")
                        }else{
                            UserInfoUtil.saveHeadPortrait(login.data!!.portrait)
                        }
                        UserInfoUtil.saveSex(Integer.valueOf(login.data!!.gender))
                        if (login.data!!.birthday == null){
                            UserInfoUtil.saveBirthday("")
                        }else{
                            UserInfoUtil.saveBirthday(login.data!!.birthday)
                        }
                        if (login.data!!.email == null){
                            UserInfoUtil.saveEmail("")
                        }else{
                            UserInfoUtil.saveEmail(login.data!!.email)
                        }

                        // This must be set before any presenter that reads UserInfoUtil.erp_url
                        // issues its request.
                        UserInfoUtil.erp_url = login.data.url

                        UserInfoUtil.employeeCode = if (login.data!!.employeeCode == null) "" else login.data!!.employeeCode
                        // Concatenating with "" turns role into a string whatever its type.
                        UserInfoUtil.userRole = "" + login.data!!.role
                        view!!.jumpMainActivity()
                    }

                })
    }

    /**
     * An empty saved phone means no login has been stored yet, so the view is asked for file
     * permission instead of skipping ahead.
     */
    override fun checkLogin() {
        if (UserInfoUtil.getUserPhone() != ""){
            view!!.jumpMainActivity()
        }else{
            view!!.requestFilePermisson()
        }
    }

    companion object {
        private var TAG = "LoginPresenter"
    }
}
