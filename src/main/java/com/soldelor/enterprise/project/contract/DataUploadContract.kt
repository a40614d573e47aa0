/*
 * Declares the data upload screen. The presenter loads project type tabs for an optional contract
 * id, micro-package data by phone and contract, and child entries for a chosen project type. The
 * view receives each result through its own setter.
 */
package com.soldelor.enterprise.project.contract

import com.soldelor.enterprise.project.base.MvpPresenter
import com.soldelor.enterprise.project.base.MvpView
import com.soldelor.enterprise.project.base.ProjectTypeModel
import com.soldelor.enterprise.project.bean.DataUploadItemModel
import com.soldelor.enterprise.project.bean.MicropackModel

interface DataUploadContract {

    interface View: MvpView {

        fun setFistData(data:List<ProjectTypeModel.DataBean>)

        fun setLinkage(data: MutableList<ProjectTypeModel.DataBean>)

        fun finshActivity()

        fun setMicropackData(data: MicropackModel.DataBean?)
    }

    interface Presenter : MvpPresenter<View> {

        fun getTabData(contractId:Int?)
        fun getMicropack(phone: String, contractId: Int)

        fun getProjectInfomationChild(projectType: ProjectTypeModel.DataBean)

        /**
         * Takes the item list, a code, the contract id and a name in one call; the view's
         * finshActivity is the only completion method declared.
         */
        fun startUpdataImage(itemList: ArrayList<DataUploadItemModel>, code: String, contractId: Int, name: String)
    }

}
