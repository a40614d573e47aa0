/*
 * Ties DesignerPresenter to the fragment_designer layout through MvpFragment: createPresenter
 * supplies the presenter and getLayoutId the layout. intView and the click handler set nothing up,
 * so the screen only shows its layout.
 */
package com.soldelor.enterprise.project.ui.fragment

import android.annotation.SuppressLint
import android.view.View

import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.base.MvpFragment
import com.soldelor.enterprise.project.contract.DesignerContract
import com.soldelor.enterprise.project.presenter.DesignerPresenter

/**
 * descri: 设计页面
 */
@SuppressLint("ValidFragment")
class DesignerAppointment(phone: String) : MvpFragment<DesignerPresenter>(), DesignerContract.View, View.OnClickListener {


    override fun onClick(v: View) {
        when (v.id) {
        }
    }

    override fun createPresenter(): DesignerPresenter {
        return DesignerPresenter()
    }

    override fun noDate() {
        TODO("Not yet implemented")
    }

    override fun getLayoutId(): Int = R.layout.fragment_designer
    override fun intView(view: View) {
    }
}
