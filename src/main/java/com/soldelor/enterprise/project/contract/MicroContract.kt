/*
 * The presenter loads reservation entries for one phone number, and the view receives them as a
 * read-only list through setNewData.
 */
package com.soldelor.enterprise.project.contract

import com.soldelor.enterprise.project.base.MvpPresenter
import com.soldelor.enterprise.project.base.MvpView
import com.soldelor.enterprise.project.bean.ReservaTionModel

interface MicroContract {

    interface View: MvpView {
        fun setNewData(data:List<ReservaTionModel.DataBean>)
    }

    interface Presenter : MvpPresenter<View> {

        fun getData(phone: String)
    }

}
