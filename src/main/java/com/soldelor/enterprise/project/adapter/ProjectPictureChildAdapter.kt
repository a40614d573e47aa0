/*
 * Shows one decoration picture per grid cell inside a progress post and opens the full-size viewer
 * on tap. The viewer gets every file path in this adapter's list, collected at click time, plus
 * the tapped cell's position so it can start on that picture.
 */
package com.soldelor.enterprise.project.adapter

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.soldelor.enterprise.R
import com.soldelor.enterprise.proder.ui.view.bigimageview.ShowBigImageContainer
import com.soldelor.enterprise.project.bean.ProjectCommentModel

/**
 * Description： 子嵌套布局 adapter
 */
class ProjectPictureChildAdapter : BaseQuickAdapter<ProjectCommentModel.DataBean.ProjectPictureBean.DecorationPicturesBean, BaseViewHolder> {
    constructor(layoutResId: Int, list: List<ProjectCommentModel.DataBean.ProjectPictureBean.DecorationPicturesBean>) : super(layoutResId, list)


    override fun convert(helper: BaseViewHolder, item: ProjectCommentModel.DataBean.ProjectPictureBean.DecorationPicturesBean) {
        val image = helper.getView<SimpleDraweeView>(R.id.picture)
        image.setImageURI(item.filePath)
        // A new listener replaces the old one on each bind, and it reads the holder's position
        // only when clicked, so a recycled cell reports the entry it now shows.
        image.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val list = ArrayList<String>()
                for (picture in data){
                    list.add(picture.filePath)
                }
                var intent = Intent(mContext, ShowBigImageContainer::class.java)
                intent.putExtra("position", helper.position)
                intent.putStringArrayListExtra("list", list)
                mContext.startActivity(intent)
            }

        })
    }


}
