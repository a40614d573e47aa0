/*
 * The presenter loads delivery plans for one integer id, and the view receives the whole list
 * through setNewData.
 */
package com.soldelor.enterprise.project.contract

import com.soldelor.enterprise.project.base.MvpPresenter
import com.soldelor.enterprise.project.base.MvpView
import com.soldelor.enterprise.project.bean.DeliveryPlanModel

interface DeliveryPlanContract {

    interface View: MvpView {

        fun setNewData(deliveryPlans: List<DeliveryPlanModel.DataBean>)
    }

    interface Presenter : MvpPresenter<View> {

        fun getData(id: Int)
    }

}
