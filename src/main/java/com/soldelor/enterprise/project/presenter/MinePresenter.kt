/*
 * Presenter for the profile screen; it adds nothing to MvpBasePresenter except a private tag
 * constant.
 */
package com.soldelor.enterprise.project.presenter

import com.soldelor.enterprise.project.base.MvpBasePresenter
import com.soldelor.enterprise.project.contract.MineContract

class MinePresenter : MvpBasePresenter<MineContract.View>(), MineContract.Presenter {

    companion object {

        private val TAG = "MinePresenter"
    }
}
