/*
 * Adapter over the PackageContainsBean entries of an order package. It inflates the given layout
 * for each entry, but convert writes nothing, so every row shows only the layout's own content.
 */
package com.soldelor.enterprise.project.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.project.bean.OrderPackageModel

class ConstructionPackageChildMaterialAdapter(
    activityConstructionPackageChildMaterialItem: Int,
    materialList: List<OrderPackageModel.DataBean.PackageContainsBean>
) : BaseQuickAdapter<OrderPackageModel.DataBean.PackageContainsBean, BaseViewHolder>(
    activityConstructionPackageChildMaterialItem,
    materialList
) {
    override fun convert(
        helper: BaseViewHolder,
        item: OrderPackageModel.DataBean.PackageContainsBean
    ) {
    }
}
