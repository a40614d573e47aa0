/*
 * Lists progress pictures, each with its file name, and forwards a tap on a picture to the
 * activity's onItemClick with that row's item.
 */
package com.soldelor.enterprise.project.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.ContractProgressPictureModel
import com.soldelor.enterprise.project.ui.activity.DataUploadForProcessActivity

import java.util.ArrayList

class DataUploadForProcessAdapter(layout: Int, data: ArrayList<ContractProgressPictureModel.ContractProgressPictureBean>, private var dataUploadActivity: DataUploadForProcessActivity) : BaseQuickAdapter<ContractProgressPictureModel.ContractProgressPictureBean, BaseViewHolder>(layout, data) {
    override fun convert(helper: BaseViewHolder, item: ContractProgressPictureModel.ContractProgressPictureBean) {
        val image = helper.getView<ImageView>(R.id.iv_photo)

        // The add icon serves as the placeholder while loading, the image on a load error and the
        // fallback when filePath is null, so a row without a usable picture shows it.
        val requestOptions = RequestOptions()
        requestOptions.placeholder(R.drawable.ic_add)
                .error(R.drawable.ic_add)
                .fallback(R.drawable.ic_add)
        Glide.with(mContext).load(item.filePath).apply(requestOptions).into(image)
        helper.setText(R.id.tv_title, item.fileName)

        image.setOnClickListener {
            // Passes the item captured when this row was bound, not one looked up by position.
            dataUploadActivity.onItemClick(item)
        }

    }


}
