/*
 * Shows each project-type entry as one row holding only its itemName. The content id comes from
 * razerdp.library.R, not the app's R, so the row layout must contain that view.
 */
package com.soldelor.enterprise.project.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.project.base.ProjectTypeModel

import razerdp.library.R

class AllCommonSelcetAdapter(layout: Int, data: List<ProjectTypeModel.DataBean>) : BaseQuickAdapter<ProjectTypeModel.DataBean, BaseViewHolder>(layout, data) {

    override fun convert(helper: BaseViewHolder, item: ProjectTypeModel.DataBean) {
        helper.setText(R.id.content, item.itemName)
    }
}
