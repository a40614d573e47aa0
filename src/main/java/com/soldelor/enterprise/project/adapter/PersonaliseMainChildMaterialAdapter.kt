/*
 * Fills each row with the item's logo, loaded by URI into a Fresco SimpleDraweeView, and its name.
 */
package com.soldelor.enterprise.project.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.MainChildMaterialModel

class PersonaliseMainChildMaterialAdapter(layout:Int,data:List<MainChildMaterialModel.DataBean>):BaseQuickAdapter<MainChildMaterialModel.DataBean, BaseViewHolder>(layout,data) {
    override fun convert(helper: BaseViewHolder, item: MainChildMaterialModel.DataBean) {
            val simpleDraweeView2= helper.getView<SimpleDraweeView>(R.id.simpleDraweeView2)
        simpleDraweeView2.setImageURI(item.logo)
        // The title view id is resolved through com.wang.avi.R rather than the app's own R class.
        helper.setText(com.wang.avi.R.id.title,item.name)
    }
}
