/*
 * Binds one construction package per row: the name, inclusions, exclusions, unit and quantity of
 * the first contained item with Chinese labels, then the genre and area, the solution name and the
 * tag image, which is loaded through a Fresco SimpleDraweeView.
 */
package com.soldelor.enterprise.project.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.OrderPackageModel

class ConstructionPackageAdapter(
    activityConstructionPackageItem: Int,
    data: List<OrderPackageModel.DataBean>
) : BaseQuickAdapter<OrderPackageModel.DataBean, BaseViewHolder>(
    activityConstructionPackageItem,
    data
) {
    override fun convert(helper: BaseViewHolder, item: OrderPackageModel.DataBean) {
        // Only the first entry of packageContains is shown. A null or empty list leaves these
        // fields unset.
        item.packageContains?.takeIf { it.isNotEmpty() }?.let {
            helper?.setText(R.id.ItemName, it.get(0).itemName)
            helper?.setText(R.id.Contain, "包含：" + it.get(0).contain)
            helper?.setText(R.id.NoContain, "不包含：" + it.get(0).noContain)
            helper?.setText(R.id.Unit, "单位：" + it.get(0).unit)
            helper?.setText(R.id.Number, "数量：" + it.get(0).number)
        }
        // Genre and area are joined into one line. For example, genreName Basic with area 90 gives
        // Basic/90m².
        helper?.setText(R.id.genreName, item.genreName + "/" + item.area + "m²")
        helper?.setText(R.id.solutionName, item.solutionName)
        // setImageURI with the tagImg string starts the image load for this row.
        helper.getView<SimpleDraweeView>(R.id.image).setImageURI(item.tagImg)

    }
}
