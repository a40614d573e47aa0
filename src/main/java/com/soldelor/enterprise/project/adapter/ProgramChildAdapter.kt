/*
 * Binds the material rows that ProgramAdapter nests inside each plan row: the item's picture path
 * is loaded into the drawee view, its name fills the name field, and its count is appended to a
 * fixed quantity label.
 */
package com.soldelor.enterprise.project.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.OrderSolutionslModel

/**
 * Description： 子嵌套布局 adapter
 */
class ProgramChildAdapter : BaseQuickAdapter<OrderSolutionslModel.DataBean.MaterialListBean, BaseViewHolder> {
    constructor(layoutResId: Int, list: List<OrderSolutionslModel.DataBean.MaterialListBean>) : super(layoutResId, list)


    override fun convert(helper: BaseViewHolder, item: OrderSolutionslModel.DataBean.MaterialListBean) {
        val image = helper.getView<SimpleDraweeView>(R.id.image)
        image.setImageURI(item.picPath)
        helper.setText(R.id.materialName, item.itemName)
        helper.setText(R.id.selectNumber, "数量：" + item.number)

    }


}
