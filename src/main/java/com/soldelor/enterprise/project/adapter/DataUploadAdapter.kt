/*
 * Shows each picked image with a delete button, a hide-from-customer checkbox and a note field,
 * writing every change back into the adapter's data list. Deleting removes the item, redraws all
 * rows and then calls updataIndex on the activity, so the activity is told only after the list has
 * shrunk.
 */
package com.soldelor.enterprise.project.adapter

import android.support.v7.widget.AppCompatCheckBox
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.project.bean.DataUploadItemModel
import com.soldelor.enterprise.project.ui.activity.DataUploadActivity
import com.wang.avi.R

import java.util.ArrayList

class DataUploadAdapter(layout: Int, data: ArrayList<DataUploadItemModel>, private var dataUploadActivity: DataUploadActivity) : BaseQuickAdapter<DataUploadItemModel, BaseViewHolder>(layout, data) {
    override fun convert(helper: BaseViewHolder, item: DataUploadItemModel) {
        // The same two-colour HTML note is built for every row, with "Tips:" in red and the file
        // rules in grey.
        val tips = Html.fromHtml("<font color=\"#F75451\">Tips:</font>"
                + "<font color=\"#999999\">支持图片类型：jpg，图片大小不能超过10M</font>")
        helper.setText(com.soldelor.enterprise.R.id.tv, tips)
        val image = helper.getView<ImageView>(R.id.image)
        val delete_data = helper.getView<ImageView>(com.soldelor.enterprise.R.id.delete_data)
        Glide.with(dataUploadActivity).load(item.filePath).into(image)
        delete_data.setOnClickListener {
            // layoutPosition is read when the click happens, so the row's current item is removed
            // even if earlier rows were deleted after this one was bound.
            data.removeAt(helper.layoutPosition)
            notifyDataSetChanged()
            dataUploadActivity.updataIndex()
        }
        val hideFromCustomer = helper.getView<AppCompatCheckBox>(com.soldelor.enterprise.R.id.checkbox)
        // A recycled row shows this item's own state, not the previous item's.
        hideFromCustomer.isChecked = !item.visible
        // A ticked box means hidden, so ticking sets visible to false and unticking sets it back
        // to true.
        hideFromCustomer.setOnClickListener {
            val model = data[helper.layoutPosition]
            model.visible = !hideFromCustomer.isChecked
            data[helper.layoutPosition] = model
        }
        val make = helper.getView<EditText>(com.soldelor.enterprise.R.id.make)
        make.setText(item.make)
        make.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke copies the field's full text into make of the item at the row's
                // current position.
                val model = data[helper.layoutPosition]
                model.make = make.text.toString()
                data[helper.layoutPosition] = model
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

    }
}
