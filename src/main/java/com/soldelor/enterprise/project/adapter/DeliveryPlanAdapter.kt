/*
 * Draws delivery stages as a vertical timeline, with connector lines above and below each stage;
 * the top line is hidden on the first row and the bottom line on the last. Each row shows the
 * stage name and start date, plus the end date only when one is given.
 */
package com.soldelor.enterprise.project.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.DeliveryPlanModel

import java.util.ArrayList

class DeliveryPlanAdapter(layout: Int, data: ArrayList<DeliveryPlanModel.DataBean>) :
        BaseQuickAdapter<DeliveryPlanModel.DataBean, BaseViewHolder>(layout, data) {
    override fun convert(helper: BaseViewHolder, item: DeliveryPlanModel.DataBean) {
        val top_line = helper.getView<TextView>(R.id.top_line)
        val bottom_line = helper.getView<TextView>(R.id.bottom_line)
        val plannedEndTime = helper.getView<TextView>(R.id.plannedEndTime)
        // With a single item both conditions hold, so that row shows neither line.
        if (helper.layoutPosition == 0) {
            top_line.visibility = View.GONE
        } else {
            top_line.visibility = View.VISIBLE
        }

        if (helper.layoutPosition == data.size-1) {
            bottom_line.visibility = View.GONE
        } else {
            bottom_line.visibility = View.VISIBLE
        }

        helper.setText(R.id.stage, item.itemName)
        // Only the first ten characters are kept, so a date followed by a time shows the date
        // alone; the value needs at least ten characters.
        helper.setText(R.id.plannedStartTime, "开工时间：" + item.plannedStartTime.substring(0, 10))
        if (item.plannedEndTime.equals("")) {
            plannedEndTime.visibility = View.GONE
        } else {
            plannedEndTime.visibility = View.VISIBLE
            helper.setText(R.id.plannedEndTime, "完工时间：" + item.plannedEndTime.substring(0, 10))
        }
    }
}
