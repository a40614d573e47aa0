/*
 * Declares an empty view–presenter pair for reservations that adds nothing to MvpView and
 * MvpPresenter.
 */
package com.soldelor.enterprise.project.contract

import com.soldelor.enterprise.project.base.MvpPresenter
import com.soldelor.enterprise.project.base.MvpView

interface ReservationContract{

    interface View: MvpView{
    }

    interface Presenter: MvpPresenter<View>{
    }
}
