/*
 * Binds each progress post of a project: the manager's avatar, name, publish time, text and stage
 * name, plus two nested lists built fresh on every bind. Pictures go into a three-column grid
 * through ProjectPictureChildAdapter, and comments go into a vertical list through
 * ProjectPictureChildCommentAdapter. Each nested list gets a new adapter and layout manager per
 * row.
 */
package com.soldelor.enterprise.project.adapter

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.ProjectCommentModel

/**
 * Description：项目评价-项目图片 adapter
 */
class ProjectPictureAdapter : BaseQuickAdapter<ProjectCommentModel.DataBean.ProjectPictureBean, BaseViewHolder> {
    constructor(layoutResId: Int, list: List<ProjectCommentModel.DataBean.ProjectPictureBean>) : super(layoutResId, list)


    override fun convert(helper: BaseViewHolder, item: ProjectCommentModel.DataBean.ProjectPictureBean) {
        val imageView = helper.getView<SimpleDraweeView>(R.id.header_img)
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        val recyclerViewComment = helper.getView<RecyclerView>(R.id.recyclerView_comment)
        // Clicks on img_recom are reported through the adapter's item-child click listener rather
        // than handled here.
        helper.addOnClickListener(R.id.img_recom)
        imageView.setImageURI(item.headImg)
        helper.setText(R.id.employeeName, "项目经理：" + item.employeeName)
        helper.setText(R.id.publishTime, item.publishTime)
        helper.setText(R.id.content, item.content)
        helper.setText(R.id.itemName, item.itemName)
        //图片部分
        var pictureData = item.decorationPictures
        // A null picture list becomes an empty one, so the grid still gets an adapter and a
        // recycled row drops the pictures of the post it showed before; the comment list below is
        // handled the same way.
        if (pictureData == null) {
            pictureData = ArrayList()
        }
        val pictureAdapter = ProjectPictureChildAdapter(R.layout.activity_project_schedule_child_pictures_item, pictureData)
        recyclerView.adapter = pictureAdapter
        recyclerView.layoutManager = GridLayoutManager(mContext, 3)

        //评论部分

        var commentData = item.parentComments
        if (commentData == null) {
            commentData = ArrayList()
        }
        val commentAdapter = ProjectPictureChildCommentAdapter(R.layout.activity_project_schedule_child_comment_item, commentData)
        recyclerViewComment.adapter = commentAdapter
        recyclerViewComment.layoutManager = LinearLayoutManager(mContext)
    }


}
