/*
 * The presenter checks an existing login or logs in with phone, password and device token. The
 * view asks for file permission or moves to the main activity.
 */
package com.soldelor.enterprise.project.contract

import com.soldelor.enterprise.project.base.MvpPresenter
import com.soldelor.enterprise.project.base.MvpView

interface LoginContract {

    interface View: MvpView {

        fun requestFilePermisson()
        fun jumpMainActivity()

    }

    interface Presenter : MvpPresenter<View> {

        fun checkLogin()
        fun userLogin(phone_number:String,password:String,device_token:String)
    }

}
