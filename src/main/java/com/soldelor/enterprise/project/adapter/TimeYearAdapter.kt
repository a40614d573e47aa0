/*
 * Uses the same position-based single choice as TimeMonthAdapter, but marks the chosen row only by
 * text color, with no checkbox. The label rule is the same: 月 is added to "1" through "12" and
 * other strings are left as they are.
 */
package com.soldelor.enterprise.project.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R

class TimeYearAdapter(timeStatusItem: Int, arr: MutableList<String>, yearIndex: Int) : BaseQuickAdapter<String, BaseViewHolder>(timeStatusItem, arr) {
    /**
     * Layout position of the chosen row, seeded from yearIndex. A value of -1, or any other value
     * outside the list, leaves every row black.
     */
    var index = yearIndex
    override fun convert(helper: BaseViewHolder, item: String) {
        val year = helper.getView<TextView>(R.id.year)
        // Only exact strings match, e.g. "12" shows "12月", while "12 " with a trailing space is
        // shown unchanged.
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
        } else {
            year.setTextColor(mContext.resources.getColor(R.color.black))
        }
    }

    /**
     * Setting the field alone would not repaint anything. notifyDataSetChanged rebinds all rows so
     * both the old and new choices update.
     */
    fun setindex(index: Int) {
        this.index = index
        notifyDataSetChanged()
    }
}
