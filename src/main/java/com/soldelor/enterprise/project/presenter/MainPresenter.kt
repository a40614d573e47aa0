/*
 * Presenter for the main screen; it adds nothing to MvpBasePresenter beyond a private tag
 * constant.
 */
package com.soldelor.enterprise.project.presenter

import com.soldelor.enterprise.project.base.MvpBasePresenter
import com.soldelor.enterprise.project.contract.MainContract

class MainPresenter : MvpBasePresenter<MainContract.View>(), MainContract.Presenter {

    companion object {

        private val TAG = "MainPresenter"
    }
}
