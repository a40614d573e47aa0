/*
 * Lists strings as choices, showing "1" through "12" with a 月 suffix and any other string
 * unchanged. index holds the layout position of the chosen row, which gets the highlight color and
 * a visible checked checkbox. setindex changes it and redraws every row.
 */
package com.soldelor.enterprise.project.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R

class TimeMonthAdapter(timeStatusMonthItem: Int, arr: MutableList<String>, monthIndex: Int) : BaseQuickAdapter<String, BaseViewHolder>(timeStatusMonthItem, arr) {
    /**
     * This is a position, not a value: index 0 marks the first row whatever string it holds, and
     * an index outside the list highlights nothing.
     */
    var index = monthIndex
    override fun convert(helper: BaseViewHolder, item: String) {
        val year = helper.getView<TextView>(R.id.year)
        val checkbox = helper.getView<CheckBox>(R.id.checkbox)
        // Every listed branch gives the same result, e.g. "3" shows "3月". A value such as "13" or
        // "03" falls to else and is shown as given.
        when (item) {
            "1" -> {
                helper.setText(R.id.year, "${item}月")
            }
            "2" -> {
                helper.setText(R.id.year, item + "月")
            }
            "3" -> {
                helper.setText(R.id.year, item + "月")
            }
            "4" -> {
                helper.setText(R.id.year, item + "月")
            }
            "5" -> {
                helper.setText(R.id.year, item + "月")
            }
            "6" -> {
                helper.setText(R.id.year, item + "月")
            }
            "7" -> {
                helper.setText(R.id.year, item + "月")
            }
            "8" -> {
                helper.setText(R.id.year, item + "月")
            }
            "9" -> {
                helper.setText(R.id.year, item + "月")
            }
            "10" -> {
                helper.setText(R.id.year, item + "月")
            }
            "11" -> {
                helper.setText(R.id.year, item + "月")
            }
            "12" -> {
                helper.setText(R.id.year, item + "月")
            }
            else -> {
                helper.setText(R.id.year, item)
            }
        }

        if (index == helper.layoutPosition) {
            year.setTextColor(mContext.resources.getColor(R.color.select_button))
            checkbox.isChecked = true
            checkbox.visibility = View.VISIBLE
        } else {
            year.setTextColor(mContext.resources.getColor(R.color.black))
            checkbox.visibility = View.GONE
        }
    }

    /**
     * notifyDataSetChanged rebinds all rows, which is needed because the row chosen before must
     * lose its highlight too.
     */
    fun setindex(index: Int) {
        this.index = index
        notifyDataSetChanged()
    }
}
