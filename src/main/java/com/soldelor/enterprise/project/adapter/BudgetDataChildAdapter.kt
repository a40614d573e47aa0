/*
 * Draws one budget line per row inside a group's nested list: code and name, quantity, and price
 * in 元.
 */
package com.soldelor.enterprise.project.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.BudgetBean

class BudgetDataChildAdapter(layoutId: Int, budgetInfoDtos: List<BudgetBean.DataBean.ListBean.BudgetInfoDtosBean>) : BaseQuickAdapter<BudgetBean.DataBean.ListBean.BudgetInfoDtosBean, BaseViewHolder>(layoutId, budgetInfoDtos) {

    override fun convert(helper: BaseViewHolder, item: BudgetBean.DataBean.ListBean.BudgetInfoDtosBean) {
        // Code and name join with a hyphen, so code "A01" and name "Tile" show "A01-Tile".
        helper.setText(R.id.name, item.itemCode + "-" + item.itemName)
        helper.setText(R.id.num, "数量： " + item.number)
        helper.setText(R.id.gold, "${item.price}元")
    }
}
