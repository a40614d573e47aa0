/*
 * Shows a popup where the user picks a start year and month and passes the choice back to the
 * given ClientFragment. showList builds a year list headed by an "all" entry and a month list,
 * then preselects entries by parsing the current label text. It wires both lists to their
 * adapters. On confirm it reads the adapters' selected indexes and calls
 * setEngineeringStatusForTime, or shows a toast if a choice is missing.
 */
package com.soldelor.enterprise.project.view.dialog

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.adapter.TimeMonthAdapter
import com.soldelor.enterprise.project.adapter.TimeYearAdapter
import com.soldelor.enterprise.project.ui.fragment.ClientFragment
import com.soldelor.enterprise.project.utils.DateUtils
import com.soldelor.enterprise.project.utils.ToastUtil

import razerdp.basepopup.BasePopupWindow

class TimeStatusPoPup(context: Context, var clientFragment: ClientFragment, var text :CharSequence) : BasePopupWindow(context) {
     var mContext = context
      /**
       * Selected row positions: -1 means nothing is selected, and year index 0 is the "全部" entry.
       */
      var YearIndex = -1
      var MonthIndex = -1

    override fun onCreateContentView(): View  = createPopupById(R.layout.time_status_status)

    fun showList():TimeStatusPoPup{
        val yearList = mutableListOf<String>()
        yearList.add("全部")
        var monthList = mutableListOf<String>()
        for (i in 1..12){
            monthList.add(i.toString())
        }
        val year = DateUtils.getYear()
        // Index 0 is "全部", so index 1 is the current year and each later index is one year
        // earlier.
        for (i in year downTo  1949){
            yearList.add(i.toString())
        }
        if(text=="开工时间"){
            YearIndex = -1
            MonthIndex = -1
        }else if(text == "全部"){
            YearIndex = 0
            MonthIndex = -1
        }else{
            // Other labels are read as "year-month" and compared as strings, so a month written
            // "03" matches no entry and MonthIndex stays -1.
            val parts : List<String> = text.split("-")
            var i = 0
            yearList.forEach {
                if(parts[0] == it) {
                    YearIndex = i
                }
                i += 1
            }
            i = 0
            monthList.forEach {
                if(parts[1] == it) {
                    MonthIndex = i
                }
                i += 1
            }
        }
        var yearAdapter = TimeYearAdapter(R.layout.time_status_item,yearList,YearIndex)
        var recyclerView_year = findViewById<RecyclerView>(R.id.recyclerView_year)
        recyclerView_year.layoutManager = LinearLayoutManager(mContext)
        recyclerView_year.adapter = yearAdapter

        var monthAdapter = TimeMonthAdapter(R.layout.time_status_month_item,monthList,MonthIndex)
        var recyclerView_month = findViewById<RecyclerView>(R.id.recyclerView_month)
        recyclerView_month.layoutManager = LinearLayoutManager(mContext)
        recyclerView_month.adapter = monthAdapter
        recyclerView_year.scrollToPosition(YearIndex)
        recyclerView_month.scrollToPosition(MonthIndex)
        // A tap only moves the adapter's own index; the confirm handler reads yearAdapter.index
        // and monthAdapter.index, not YearIndex or MonthIndex.
        yearAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { baseQuickAdapter, _, position ->
            (baseQuickAdapter as TimeYearAdapter).setindex(position)
        }
        monthAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { baseQuickAdapter, _, position ->
            (baseQuickAdapter as TimeMonthAdapter).setindex(position)
        }
        findViewById<TextView>(R.id.determine).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(yearAdapter.index == -1){
                    ToastUtil.showToast("请选择开工的年份")
                    return
                } else if(yearAdapter.index == 0){
                    // Choosing "全部" skips the month check and sends empty year and month strings.
                    clientFragment.setEngineeringStatusForTime("0","","")
                }else{
                    if(monthAdapter.index ==-1){
                        ToastUtil.showToast("请选择开工的月份")
                        return
                    }
                    // Sends the year and month as their displayed strings, for example "5" for
                    // May.
                    clientFragment.setEngineeringStatusForTime("0",yearAdapter.data[yearAdapter.index],monthAdapter.data[monthAdapter.index])
                }
                dismiss()
            }
        })
        // Returns the popup so that a call to show it can be chained.
        return this
    }


}
