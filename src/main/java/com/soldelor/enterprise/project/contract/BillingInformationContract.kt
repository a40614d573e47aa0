/*
 * Pairs a billing view that takes nullable order settlement data with a presenter that loads that
 * data by contract id.
 */
package com.soldelor.enterprise.project.contract

import com.soldelor.enterprise.project.base.MvpPresenter
import com.soldelor.enterprise.project.base.MvpView
import com.soldelor.enterprise.project.bean.OrderSettleModel

interface BillingInformationContract {

    interface View: MvpView {

        fun setData(data:OrderSettleModel.DataBean?)
    }

    interface Presenter : MvpPresenter<View> {

        fun getData(contractId:Int)

    }

}
