/*
 * The presenter loads one customer's project data by phone number and customer code, then hands
 * the whole model to the view's setData.
 */
package com.soldelor.enterprise.project.contract

import com.soldelor.enterprise.project.base.MvpPresenter
import com.soldelor.enterprise.project.base.MvpView
import com.soldelor.enterprise.project.bean.ProjectCustomerModel

interface ClientInformationContract {

    interface View: MvpView {

        fun setData(data: ProjectCustomerModel)
    }

    interface Presenter : MvpPresenter<View> {

        fun getData(phone:String,customerCode:Int)

    }

}
