/*
 * Lists a contract's payment orders. Each row is titled by its position and shows the total price,
 * plus the actual price whenever that is not 0.
 */
package com.soldelor.enterprise.project.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.ContractDetailsBean
import com.soldelor.enterprise.project.utils.DateUtils

class ContractDetailsAdapter(
    layout: Int,
    arrayList: ArrayList<ContractDetailsBean.DataBean.OrdersBean>
) :
    BaseQuickAdapter<ContractDetailsBean.DataBean.OrdersBean, BaseViewHolder>(layout, arrayList) {
    override fun convert(helper: BaseViewHolder, item: ContractDetailsBean.DataBean.OrdersBean) {
        var itemName = helper.getView<TextView>(R.id.itemName)
        var plannedDateTime = helper.getView<TextView>(R.id.plannedDateTime)
        var plannedPrice = helper.getView<TextView>(R.id.plannedPrice)
        // layoutPosition counts from 0, so the first row passes 1 to int2chineseNum before the
        // 期合同款 suffix is added.
        itemName.text = DateUtils.int2chineseNum(helper.layoutPosition+1) + "期合同款"
        // Prices are strings, so only the exact text 0 hides the actual price. With totalPrice
        // 5000 and actualPrice 2000, the row reads 5000元/2000元.
        if (item.actualPrice == "0") {
            plannedPrice.text = item.totalPrice + "元"
        } else {
            plannedPrice.text = item.totalPrice + "元" + "/" + item.actualPrice + "元"
        }
    }
}
