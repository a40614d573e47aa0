/*
 * Presenter for the designer screen; it adds nothing to MvpBasePresenter except a private tag.
 */
package com.soldelor.enterprise.project.presenter

import com.soldelor.enterprise.project.base.MvpBasePresenter
import com.soldelor.enterprise.project.contract.DesignerContract

class DesignerPresenter : MvpBasePresenter<DesignerContract.View>(), DesignerContract.Presenter {

    companion object {

        private val TAG = "DesignerPresenter"
    }
}
