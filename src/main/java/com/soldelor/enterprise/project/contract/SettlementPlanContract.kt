/*
 * Declares the settlement-plan view–presenter pair: getData takes a contract id, and the view
 * receives one SettlementPlanModel.DataBean through setNewData.
 */
package com.soldelor.enterprise.project.contract

import com.soldelor.enterprise.project.base.MvpPresenter
import com.soldelor.enterprise.project.base.MvpView
import com.soldelor.enterprise.project.bean.SettlementPlanModel

interface SettlementPlanContract {

    interface View: MvpView{
        fun setNewData(data: SettlementPlanModel.DataBean)
    }

    interface Presenter: MvpPresenter<View>{

        fun getData(contract_id: Int)
    }
}
