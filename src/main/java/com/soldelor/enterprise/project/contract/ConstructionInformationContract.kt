/*
 * Only the view side declares a member, taking a list of project type entries. The presenter adds
 * nothing to MvpPresenter.
 */
package com.soldelor.enterprise.project.contract

import com.soldelor.enterprise.project.base.MvpPresenter
import com.soldelor.enterprise.project.base.MvpView
import com.soldelor.enterprise.project.base.ProjectTypeModel

interface ConstructionInformationContract {

    interface View: MvpView {

        fun setTabData(data:List<ProjectTypeModel.DataBean>)
    }

    interface Presenter : MvpPresenter<View> {
    }

}
