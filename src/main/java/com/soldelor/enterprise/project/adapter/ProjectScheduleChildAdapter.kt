/*
 * Holds picture items, but its convert is empty, so the rows are inflated and nothing is bound to
 * them. gravityMode is a public mutable field that starts as RELATIVE_TO_ANCHOR.
 */
package com.soldelor.enterprise.project.adapter

import android.support.v7.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.project.bean.ProjectProcessModel

import razerdp.basepopup.BasePopupWindow

class ProjectScheduleChildAdapter(layoutResId: Int, list: MutableList<ProjectProcessModel.PicturesBean>,var recycler: RecyclerView) :
    BaseQuickAdapter<ProjectProcessModel.PicturesBean, BaseViewHolder>(layoutResId, list) {
    override fun convert(helper: BaseViewHolder, item: ProjectProcessModel.PicturesBean) {
    }

    var gravityMode: BasePopupWindow.GravityMode = BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR

}
