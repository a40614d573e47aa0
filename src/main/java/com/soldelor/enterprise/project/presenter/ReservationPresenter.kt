/*
 * Binds MvpBasePresenter to ReservationContract.View and implements ReservationContract.Presenter,
 * but declares no behaviour of its own beyond a TAG constant.
 */
package com.soldelor.enterprise.project.presenter

import com.soldelor.enterprise.project.base.MvpBasePresenter
import com.soldelor.enterprise.project.contract.ReservationContract

class ReservationPresenter : MvpBasePresenter<ReservationContract.View>(), ReservationContract.Presenter {

    companion object {
        private val TAG = "ReservationPresenter"
    }


}
