/*
 * The presenter loads reservations for one phone number, and the view receives them as a mutable
 * list through setNewData.
 */
package com.soldelor.enterprise.project.contract

import com.soldelor.enterprise.project.base.MvpPresenter
import com.soldelor.enterprise.project.base.MvpView
import com.soldelor.enterprise.project.bean.ReserveModel

interface MakeAppointmentContract {

    interface View: MvpView {
        fun setNewData(data:MutableList<ReserveModel.DataBean>)
    }

    interface Presenter : MvpPresenter<View> {

        fun getData(phone: String)
    }

}
