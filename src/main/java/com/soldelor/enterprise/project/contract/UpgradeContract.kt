/*
 * Declares the upgrade pair, shaped like StandardContract but keyed by id, with setNewData taking
 * a nullable MaterialListModel.DataBean.
 */
package com.soldelor.enterprise.project.contract

import com.soldelor.enterprise.project.base.MvpPresenter
import com.soldelor.enterprise.project.base.MvpView
import com.soldelor.enterprise.project.bean.MaterialListModel

interface UpgradeContract {

    interface View: MvpView{
        fun setNewData(data: MaterialListModel.DataBean?)
    }

    interface Presenter: MvpPresenter<View>{

        fun getData(id: Int, order_status: String, page: Int, limit: Int, intentLevel: Int)
    }
}
