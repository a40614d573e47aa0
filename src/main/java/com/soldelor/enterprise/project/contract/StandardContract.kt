/*
 * Declares the standard-material pair: getData takes contract id, order status, page, limit and
 * intentLevel, and setNewData accepts a nullable MaterialListModel.DataBean.
 */
package com.soldelor.enterprise.project.contract

import com.soldelor.enterprise.project.base.MvpPresenter
import com.soldelor.enterprise.project.base.MvpView
import com.soldelor.enterprise.project.bean.MaterialListModel

interface StandardContract {

    interface View: MvpView{
        fun setNewData(data: MaterialListModel.DataBean?)
    }

    interface Presenter: MvpPresenter<View>{

        fun getData(contract_id: Int, order_status: String, page: Int, limit: Int, intentLevel: Int)
    }
}
