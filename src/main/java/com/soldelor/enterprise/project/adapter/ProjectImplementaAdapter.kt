/*
 * Draws one stage of a project's delivery timeline per row. Each bind picks the time text from the
 * actual start and end times, sets the stage name, and then hides the connector lines at the ends
 * of the list. The first row gets no line above it and the last gets none below, while middle rows
 * keep both.
 */
package com.soldelor.enterprise.project.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.ProjectCommentModel

/**
 * Description：项目实施—项目时间轴 adapter
 */
class ProjectImplementaAdapter : BaseQuickAdapter<ProjectCommentModel.DataBean.ProcessBean.DeliveryPlansBean, BaseViewHolder> {
    constructor(layoutResId: Int, list: List<ProjectCommentModel.DataBean.ProcessBean.DeliveryPlansBean>) : super(layoutResId, list)


    override fun convert(helper: BaseViewHolder, item: ProjectCommentModel.DataBean.ProcessBean.DeliveryPlansBean) {
        val topLine = helper.getView<TextView>(R.id.top_line)
        val bottomLine = helper.getView<TextView>(R.id.bottom_line)
        val actualStartTime = item.actualStartTime
        val actualEndTime = item.actualEndTime
          // These four checks never overlap. With both times present the text is "start — end";
          // with one side blank only the other time shows, and with both blank the text is
          // cleared, since rows are recycled.
          if (!actualStartTime.isBlank()&&!actualEndTime.isBlank()) {
            helper.setText(R.id.plannedStartTime, item.actualStartTime + " — " + item.actualEndTime)
        }
        if (!actualStartTime.isBlank()&&actualEndTime.isBlank()) {
            helper.setText(R.id.plannedStartTime, item.actualStartTime)
        }
        if (!actualEndTime.isBlank()&&actualStartTime.isBlank()) {
            helper.setText(R.id.plannedStartTime, item.actualEndTime)
        }
        if (actualStartTime.isBlank()&&actualEndTime.isBlank()) {
            helper.setText(R.id.plannedStartTime, "")
        }

        helper.setText(R.id.stage, item.itemName)
        // Both checks run on every bind because rows are recycled; with three stages, row 0 hides
        // only its top line, row 2 only its bottom line and row 1 shows both.
        if (helper.layoutPosition == 0) {
            topLine.visibility = View.GONE
        } else {
            topLine.visibility = View.VISIBLE
        }
        // A list of one stage matches both checks, so that single row shows neither line.
        if (helper.layoutPosition == (data.size - 1)) {
            bottomLine.visibility = View.GONE
        } else {
            bottomLine.visibility = View.VISIBLE
        }


    }



}
