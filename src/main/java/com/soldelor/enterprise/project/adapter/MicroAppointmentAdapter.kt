/*
 * Fills each appointment row with the customer account, creation time and status text, then uses
 * the numeric status code to choose the status label's background drawable and text colour.
 */
package com.soldelor.enterprise.project.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.ReservaTionModel

class MicroAppointmentAdapter(layoutResId: Int, list: List<ReservaTionModel.DataBean>) :
    BaseQuickAdapter<ReservaTionModel.DataBean, BaseViewHolder>(layoutResId, list) {

    override fun convert(helper: BaseViewHolder, item: ReservaTionModel.DataBean) {
        helper.setText(R.id.appointment_namte, item.customerAccount)
        helper.setText(R.id.createDate, item.createDateTime)
        helper.setText(R.id.state, item.appointStatusDesc)
        val appointStatus = helper.getView<TextView>(R.id.state)
        // Only codes 0 to 3 set a background and colour; any other code changes neither here, so a
        // reused row keeps the styling from the item it showed before.
        when (item.appointStatus) {
            //0未处理、 1已预约、2已拒单、3已取消
            0 -> {
                appointStatus.setBackgroundResource(R.drawable.missed_order)
                appointStatus.setTextColor(Color.rgb(250, 140, 22))
            }
            1 -> {
                appointStatus.setBackgroundResource(R.drawable.order_received)
                appointStatus.setTextColor(Color.rgb(156, 225, 193))
            }
            2 -> {
                appointStatus.setBackgroundResource(R.drawable.refusal)
                appointStatus.setTextColor(Color.rgb(250, 137, 136))
            }
            3 -> {
                appointStatus.setBackgroundResource(R.drawable.refusal_gray)
                appointStatus.setTextColor(Color.rgb(150, 150, 150))
            }

        }
    }
}
