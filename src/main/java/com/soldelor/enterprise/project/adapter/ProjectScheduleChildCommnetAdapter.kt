/*
 * Shows each comment of a stage as its author's role name, followed by a colon, and then the
 * comment text. ProjectScheduleAdapter creates one of these for every stage row it binds.
 */
package com.soldelor.enterprise.project.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.ProjectProcessModel

class ProjectScheduleChildCommnetAdapter(layoutResId: Int, list: List<ProjectProcessModel.CommentsBean>) :
    BaseQuickAdapter<ProjectProcessModel.CommentsBean, BaseViewHolder>(layoutResId, list) {
    override fun convert(helper: BaseViewHolder, item: ProjectProcessModel.CommentsBean) {
        helper.setText(R.id.userRoleName, item.userRoleName+":")
        helper.setText(R.id.content, item.content)
    }
}
