/*
 * The presenter loads project progress for one contract id, and the view receives a single
 * progress DataBean through setProgressToUi.
 */
package com.soldelor.enterprise.project.contract

import com.soldelor.enterprise.project.base.MvpPresenter
import com.soldelor.enterprise.project.base.MvpView
import com.soldelor.enterprise.project.bean.ProjectProcessModel

interface ProjectScheduleContract {

    interface View: MvpView {
        fun setProgressToUi(data:ProjectProcessModel.DataBean)
    }

    interface Presenter : MvpPresenter<View> {

        fun getData(contractId: Int)

    }

}
