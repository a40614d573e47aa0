/*
 * Shows each string in the list as an image URI in a Fresco SimpleDraweeView, one picture per row,
 * with no text or click handling.
 */
package com.soldelor.enterprise.project.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.wang.avi.R

class SalesServiceDetilsPhotoAdapter(layout: Int, problemPic: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(layout, problemPic) {
    override fun convert(helper: BaseViewHolder, item: String) {
        var simpleDraweeView = helper.getView<SimpleDraweeView>(R.id.image)
        simpleDraweeView.setImageURI(item)
    }
}
