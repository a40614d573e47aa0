/*
 * Lists the comments under a progress post as "name: content" rows. It also adjusts each row's
 * outer margins by its place in the list, giving the last row extra space below.
 */
package com.soldelor.enterprise.project.adapter

import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.ProjectCommentModel

/**
 * Description： 子嵌套布局 adapter
 */
class ProjectPictureChildCommentAdapter : BaseQuickAdapter<ProjectCommentModel.DataBean.ProjectPictureBean.ParentCommentsBean, BaseViewHolder> {
    constructor(layoutResId: Int, list: List<ProjectCommentModel.DataBean.ProjectPictureBean.ParentCommentsBean>) : super(layoutResId, list)


    override fun convert(helper: BaseViewHolder, item: ProjectCommentModel.DataBean.ProjectPictureBean.ParentCommentsBean) {
        helper.setText(R.id.userRoleName, item.userName + ":")
        helper.setText(R.id.content, item.content)

        val llContent = helper.getView<LinearLayout>(R.id.ll_commont)
        val params = llContent.layoutParams as RecyclerView.LayoutParams
        // The first and middle rows share the same margins, and only the last gets a bottom margin
        // of 16; a single comment takes the first branch, so it has none.
        if (helper.layoutPosition == 0) {
            params.setMargins(16, 8, 0, 0);
        } else if (helper.layoutPosition == data.size - 1) {
            params.setMargins(16, 8, 0, 16);
        } else {
            params.setMargins(16, 8, 0, 0);
        }

        llContent.layoutParams = params
    }


}
