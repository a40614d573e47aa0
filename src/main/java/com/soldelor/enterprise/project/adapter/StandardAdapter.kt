/*
 * Binds each material to a row with its name, its sale price as plain text, and an icon loaded by
 * Fresco from picPath.
 */
package com.soldelor.enterprise.project.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.MaterialListModel

class StandardAdapter( fragmentStandardUpgradeItem: Int, arrayList: List<MaterialListModel.DataBean.ListBean>) : BaseQuickAdapter<MaterialListModel.DataBean.ListBean, BaseViewHolder>(fragmentStandardUpgradeItem, arrayList) {
    override fun convert(helper: BaseViewHolder, item: MaterialListModel.DataBean.ListBean) {
        helper.setText(R.id.material_name,item.name)
        // The value is shown in its toString form with no formatting or suffix; if salePrice is a
        // Double, 12.0 appears as "12.0".
        helper.setText(R.id.material_price,""+item.salePrice)
        val simpleDraweeView = helper.getView<SimpleDraweeView>(R.id.material_icon)
        simpleDraweeView.setImageURI(item.picPath)
    }
}
