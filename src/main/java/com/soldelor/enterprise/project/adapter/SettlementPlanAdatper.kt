/*
 * Fills one settlement plan row per list item with its item name, planned date and planned price.
 * The price is turned into text by concatenating it with "" and gets a 元 suffix.
 */
package com.soldelor.enterprise.project.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.SettlementPlanModel

class SettlementPlanAdatper(activitySettlementPlanItem: Int, data: List<SettlementPlanModel.DataBean.ListBean>) : BaseQuickAdapter<SettlementPlanModel.DataBean.ListBean, BaseViewHolder>(activitySettlementPlanItem, data) {
    override fun convert(helper: BaseViewHolder, item: SettlementPlanModel.DataBean.ListBean) {
        helper.setText(R.id.itemName,item.itemName)
        helper.setText(R.id.plannedDateTime,item.plannedDateTime)
        helper.setText(R.id.plannedPrice,""+item.plannedPrice+"元")
    }
}
