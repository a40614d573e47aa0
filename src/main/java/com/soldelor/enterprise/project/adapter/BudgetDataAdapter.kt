/*
 * Shows budget groups, each row carrying part type, floor area, a tag image loaded through
 * Fresco's SimpleDraweeView, and a nested list of that group's budget lines drawn by
 * BudgetDataChildAdapter.
 */
package com.soldelor.enterprise.project.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.BudgetBean

class BudgetDataAdapter(layuot: Int, arrayList: List<BudgetBean.DataBean.ListBean>) : BaseQuickAdapter<BudgetBean.DataBean.ListBean, BaseViewHolder>(layuot, arrayList) {
    override fun convert(helper: BaseViewHolder, item: BudgetBean.DataBean.ListBean) {
        helper.setText(R.id.name, item.partTypeName)
        // floorArea is a double joined as text, e.g. 12 shows "12.0m²".
        helper.setText(R.id.num, "${item.floorArea}m²")

        var draweeView: SimpleDraweeView = helper.getView(R.id.image)
        draweeView.setImageURI(item.tagImg)

        var budgetInfoDtos = item.budgetInfoDtos

        // A fresh child adapter and LinearLayoutManager are attached on every bind, so a recycled
        // row's nested list always shows the current group's budgetInfoDtos instead of the
        // previous group's.
        var adapter = BudgetDataChildAdapter(R.layout.activity_budget_child_item, budgetInfoDtos)
        var children: RecyclerView = helper.getView(R.id.childBudget)

        children.adapter = adapter
        children.layoutManager = LinearLayoutManager(mContext)
    }
}
