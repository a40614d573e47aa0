/*
 * Shows region names as a single-choice list. The selected flag on each RegionModel.DataBean
 * decides the highlight color and whether a checked checkbox is shown, and setindex moves that
 * flag to one position and redraws all rows.
 */
package com.soldelor.enterprise.project.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.project.bean.RegionModel

import razerdp.library.R

class RegionAdapter(engineeringStatusItem: Int, data: List<RegionModel.DataBean>) : BaseQuickAdapter<RegionModel.DataBean, BaseViewHolder>(engineeringStatusItem, data) {

    override fun convert(helper: BaseViewHolder, item: RegionModel.DataBean) {
        val content = helper.getView<TextView>(R.id.content)
        val checkbox = helper.getView<CheckBox>(com.soldelor.enterprise.R.id.checkbox)
        helper.setText(R.id.content, item.regionName)
        if (item.selected) {
            content.setTextColor(mContext.resources.getColor(com.soldelor.enterprise.R.color.select_button))
            checkbox.visibility = View.VISIBLE
            checkbox.isChecked = true
            // The checkbox only shows the state and taps don't toggle it, so selection changes
            // only through setindex.
            checkbox.isClickable = false
        } else {
            content.setTextColor(mContext.resources.getColor(com.soldelor.enterprise.R.color.black))
            checkbox.visibility = View.GONE
        }
    }

    /**
     * Clears selected on every item, then sets it on index, so at most one item is selected. An
     * index outside 0 until the data size throws from the list lookup.
     */
    fun setindex(index: Int) {
        var i = 0
        for (bean in data) {
            bean.selected = false
            getData().set(i++, bean)
        }
        val dataBean = getData()[index]
        dataBean.selected = true
        getData().set(index, dataBean)
        notifyDataSetChanged()
    }
}
