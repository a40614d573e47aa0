/*
 * The presenter loads missed orders filtered by an integer region code and a keyword, and the view
 * receives the resulting list through setNewData.
 */
package com.soldelor.enterprise.project.contract

import com.soldelor.enterprise.project.base.MvpPresenter
import com.soldelor.enterprise.project.base.MvpView
import com.soldelor.enterprise.project.bean.MissedOrderModel

interface MissedOrderContract : MvpView {

    interface View: MvpView {
        fun setNewData(data:List<MissedOrderModel.DataBean>)
    }

    interface Presenter : MvpPresenter<View> {

        fun getData(regionCode: Int, keyword: String)
    }

}
