/*
 * Shows each stage picture from its filePath inside a grid cell. Tapping a cell opens
 * ShowBigImageContainer with every path in this adapter and the index of the tapped cell.
 */
package com.soldelor.enterprise.project.adapter

import android.content.Intent
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.soldelor.enterprise.R
import com.soldelor.enterprise.proder.ui.view.bigimageview.ShowBigImageContainer
import com.soldelor.enterprise.project.bean.ProjectProcessModel

import java.util.ArrayList

class ProjectScheduleChildPicturesAdapter(layoutResId: Int, list: List<ProjectProcessModel.PicturesBean>) :
    BaseQuickAdapter<ProjectProcessModel.PicturesBean, BaseViewHolder>(layoutResId,list) {
    override fun convert(helper: BaseViewHolder, item: ProjectProcessModel.PicturesBean) {
        val picture = helper.getView<SimpleDraweeView>(R.id.picture)
        picture.setImageURI(item.filePath)
        picture.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Paths are collected in data order at the moment of the tap, so the index matches
                // the list. For example, tapping the third of five cells sends position 2 together
                // with five paths.
                var list=ArrayList<String>()
                for (bean in data){
                    list.add(bean.filePath)
                }
                val intent = Intent(mContext, ShowBigImageContainer :: class.java)
                intent.putExtra("position", helper.position)
                intent.putStringArrayListExtra("list", list)
                mContext.startActivity(intent)
            }
        })
    }
}
