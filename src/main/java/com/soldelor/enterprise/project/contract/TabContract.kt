/*
 * Declares the project-detail tab pair: getData takes an item id string and a contract id, and the
 * view receives a ProjectDetailModel.DataBean list.
 */
package com.soldelor.enterprise.project.contract

import com.soldelor.enterprise.project.base.MvpPresenter
import com.soldelor.enterprise.project.base.MvpView
import com.soldelor.enterprise.project.bean.ProjectDetailModel

interface TabContract {

    interface View: MvpView{
        fun setDetailData(data: List<ProjectDetailModel.DataBean>)
    }

    interface Presenter: MvpPresenter<View>{

        fun getData(item_id: String, contract_id: Int)
    }
}
