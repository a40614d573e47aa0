/*
 * Declares the progress picture upload screen: customer info by phone and code, picture data by
 * contract and delivery plan id, and per-picture uploads.
 */
package com.soldelor.enterprise.project.contract

import com.soldelor.enterprise.project.base.MvpPresenter
import com.soldelor.enterprise.project.base.MvpView
import com.soldelor.enterprise.project.bean.ContractProgressPictureModel
import com.soldelor.enterprise.project.bean.ProjectCustomerModel

interface DataUploadForProcessContract {

    interface View: MvpView {
        fun setCustomerInfo(data: ProjectCustomerModel)
        fun setData(modeList: ContractProgressPictureModel)
        fun refresh()
        fun finshActivity()
    }

    interface Presenter : MvpPresenter<View> {
        fun getCustomerInfo(phone:String,customerCode:Int)
        fun getData(contractId: Int,deliveryPlanId:String)

        /**
         * Uploads one picture entry from a local file path; refresh and finshActivity are the
         * view's follow-up hooks.
         */
        fun startUpdataImage(contractId: Int, item: ContractProgressPictureModel.ContractProgressPictureBean, uploadFilePath: String)

    }

}
