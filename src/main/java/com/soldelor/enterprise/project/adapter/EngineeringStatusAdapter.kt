/*
 * Shows project states as a single-choice list in which the item whose index is 1 is highlighted
 * and shows a ticked checkbox; setindex moves that mark and redraws the list.
 */
package com.soldelor.enterprise.project.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.project.bean.ProjectStateModel

import razerdp.library.R

class EngineeringStatusAdapter(layout: Int, data: List<ProjectStateModel.DataBean>) :
        BaseQuickAdapter<ProjectStateModel.DataBean, BaseViewHolder>(layout, data) {
    override fun convert(helper: BaseViewHolder, item: ProjectStateModel.DataBean) {
        val content = helper.getView<TextView>(R.id.content)
        val checkbox = helper.getView<CheckBox>(com.soldelor.enterprise.R.id.checkbox)

        helper.setText(R.id.content, item.sName)
        if (1 == item.index) {
            content.setTextColor(mContext.resources.getColor(com.soldelor.enterprise.R.color.select_button))
            checkbox.visibility = View.VISIBLE
            checkbox.isChecked = true
            // The box is not clickable, so tapping cannot remove the tick; the selection changes
            // only through setindex.
            checkbox.isClickable = false
        } else {
            content.setTextColor(mContext.resources.getColor(com.soldelor.enterprise.R.color.black))
            checkbox.visibility = View.GONE
        }
    }

    fun setindex(position: Int) {
        // Every item's mark is cleared first, so at most one item holds index 1 afterwards; for
        // example, setindex(2) on four items leaves only the third marked. The position must lie
        // within data.
        var index = 0
        for (bean in data) {
            bean.index = 0
            data[index] = bean
            index++
        }
        val bean = data[position]
        bean.index = 1
        data[position] = bean
        notifyDataSetChanged()
    }
}
