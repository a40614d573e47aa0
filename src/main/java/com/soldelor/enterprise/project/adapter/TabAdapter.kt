/*
 * Binds each upload record (employee, upload time, item name) to a row that holds a nested
 * two-column grid of its pictures, rendered by TabChildAdApter.
 */
package com.soldelor.enterprise.project.adapter

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.ProjectDetailModel

class TabAdapter(fragmentTabItem: Int, list: List<ProjectDetailModel.DataBean>) : BaseQuickAdapter<ProjectDetailModel.DataBean, BaseViewHolder>(fragmentTabItem, list) {
    override fun convert(helper: BaseViewHolder, item: ProjectDetailModel.DataBean) {
        helper.setText(R.id.employeeName,item.employeeName)
        helper.setText(R.id.uploadDateTime,item.uploadDateTime)
        helper.setText(R.id.itemName,item.itemName)
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        // A new GridLayoutManager and child adapter are made on every bind, so a recycled row
        // drops the previous item's pictures and shows only item.pictures.
        recyclerView.layoutManager= GridLayoutManager(mContext,2)
        recyclerView.adapter = TabChildAdApter(R.layout.fragment_tab_child_item, item.pictures)
    }
}
