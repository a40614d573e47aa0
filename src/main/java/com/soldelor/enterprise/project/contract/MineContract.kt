/*
 * Declares an empty view and presenter pair for the mine screen.
 */
package com.soldelor.enterprise.project.contract

import com.soldelor.enterprise.project.base.MvpPresenter
import com.soldelor.enterprise.project.base.MvpView

interface MineContract {

    interface View: MvpView {

    }

    interface Presenter : MvpPresenter<View> {

    }

}
