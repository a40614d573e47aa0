/*
 * Shows one picture per grid cell, loaded by Glide from filePath, with fileName as the caption.
 * Tapping any picture opens PictureViewerActivity with the paths of every picture in this adapter.
 */
package com.soldelor.enterprise.project.adapter

import android.content.Intent
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.ProjectDetailModel
import com.soldelor.enterprise.project.ui.activity.PictureViewerActivity

import java.io.Serializable

class TabChildAdApter(fragmentTabChildItem: Int, pictures: List<ProjectDetailModel.DataBean.PicturesBean>) : BaseQuickAdapter<ProjectDetailModel.DataBean.PicturesBean, BaseViewHolder>(fragmentTabChildItem, pictures) {
    override fun convert(helper: BaseViewHolder, item: ProjectDetailModel.DataBean.PicturesBean) {
        var imageView = helper.getView<ImageView>(R.id.simple_drawee)
        Glide.with(mContext).load(item.filePath).into(imageView)
        imageView.setOnClickListener {
            // Paths are gathered from the whole data list at click time, in list order, so the
            // viewer gets all of the row's pictures. The tapped position is not passed.
            val paths = mutableListOf<String>()
            for (info in data) {
                paths.add(info.filePath)
            }
            val intent = Intent(mContext, PictureViewerActivity::class.java)
            intent.putExtra("data",  paths as Serializable?)
            mContext.startActivity(intent)

        }
        helper.setText(R.id.description,item.fileName)
    }
}
