/*
 * Shows thumbnails of picked images from imagePath, each with a delete button that removes the
 * item at the row's current position, redraws all rows and then calls updataIndex on the activity.
 */
package com.soldelor.enterprise.project.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.project.bean.DataUploadItemModel
import com.soldelor.enterprise.project.ui.activity.SalesServiceDetilsActivity
import com.wang.avi.R

import java.util.ArrayList

class DataUploadSalesAdapter(layout: Int, data: ArrayList<DataUploadItemModel>, private var salesServiceDetilsActivity: SalesServiceDetilsActivity) : BaseQuickAdapter<DataUploadItemModel, BaseViewHolder>(layout, data) {


    override fun convert(helper: BaseViewHolder, item: DataUploadItemModel) {
        val image = helper.getView<ImageView>(R.id.image)
        val delete_data = helper.getView<ImageView>(com.soldelor.enterprise.R.id.delete_data)

        // The image is set directly through setImageURI, with no placeholder or error image.
        image.setImageURI(item.imagePath)

        delete_data.setOnClickListener {
            data.removeAt(helper.layoutPosition)
            notifyDataSetChanged()
            salesServiceDetilsActivity.updataIndex()

        }
    }
}
