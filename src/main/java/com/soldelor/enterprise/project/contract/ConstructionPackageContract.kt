/*
 * The presenter loads order packages for one contract id, and the view receives them as a list
 * through setNewData.
 */
package com.soldelor.enterprise.project.contract

import com.soldelor.enterprise.project.base.MvpPresenter
import com.soldelor.enterprise.project.base.MvpView
import com.soldelor.enterprise.project.bean.OrderPackageModel

interface ConstructionPackageContract {

    interface View: MvpView {

        fun setNewData(data:List<OrderPackageModel.DataBean>)
    }

    interface Presenter : MvpPresenter<View> {

        fun getData(contractId:Int)
    }

}
