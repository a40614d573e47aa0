/*
 * Lists charge orders as rows showing item name, settlement date, total price with "元" appended,
 * and a settlement badge whose style follows isHasSettlement.
 */
package com.soldelor.enterprise.project.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.OrderSettleModel

class BillingInformationAdatper(layoutResId: Int, data: MutableList<OrderSettleModel.DataBean.ChargeOrderListBean>) : BaseQuickAdapter<OrderSettleModel.DataBean.ChargeOrderListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: OrderSettleModel.DataBean.ChargeOrderListBean) {
        helper.setText(R.id.itemName, item.itemName)
        helper.setText(R.id.plannedDateTime, item.settlementDate)
        helper.setText(R.id.plannedPrice, "${item.totalPrice}元")
        var hasSettlement = helper.getView<TextView>(R.id.hasSettlement)
        // Each branch sets background, text and color together, so a recycled row switches fully
        // between the red "已结" badge, rgb(247, 84, 81), and the grey "待结" badge, rgb(153, 153,
        // 153).
        if (item.isHasSettlement) {
            hasSettlement.setBackgroundResource(R.drawable.billing_information_red)
            helper.setText(R.id.hasSettlement, "已结")
            hasSettlement.setTextColor(Color.rgb(247, 84, 81))
        } else {
            hasSettlement.setBackgroundResource(R.drawable.billing_information)
            helper.setText(R.id.hasSettlement, "待结")
            hasSettlement.setTextColor(Color.rgb(153, 153, 153))
        }
    }
}
