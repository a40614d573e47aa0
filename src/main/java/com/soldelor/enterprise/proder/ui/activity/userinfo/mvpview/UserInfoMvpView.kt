/*
 * Declares the callbacks a user-info screen implements so its presenter can report messages,
 * progress and results, and obtain a Context.
 */
package com.soldelor.enterprise.proder.ui.activity.userinfo.mvpview

import android.content.Context

import com.soldelor.enterprise.proder.api.model.UserInfoPerModel

interface UserInfoMvpView {
    fun showMessage(message: String)
    fun showRepositories(repositories: UserInfoPerModel)
    fun getJhomeContext(): Context
    fun showProgressIndicator(msg:String)
}
