/*
 * Lists appointments with the customer account, creation time and a status badge. The badge text
 * comes from appointStatusDesc, while its background and text colour come from the numeric
 * appointStatus, with one style for each code from 0 to 3.
 */
package com.soldelor.enterprise.project.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.ReserveModel

class MakeAppointmentAdapter(layoutId: Int, data: MutableList<ReserveModel.DataBean>) : BaseQuickAdapter<ReserveModel.DataBean, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder, item: ReserveModel.DataBean) {
        helper.setText(R.id.name, item.customerAccount)
        helper.setText(R.id.createDate, item.createDateTime)
        helper.setText(R.id.state, item.appointStatusDesc)
        val account_state = helper.getView<TextView>(R.id.state)
        // A code outside 0 to 3 leaves whatever background and colour the recycled row had from
        // its previous item.
        when (item.appointStatus) {
            0 -> {
                account_state.setBackgroundResource(R.drawable.missed_order)
                account_state.setTextColor(Color.rgb(250, 140, 22))
            }
            1 -> {
                account_state.setBackgroundResource(R.drawable.order_received)
                account_state.setTextColor(Color.rgb(156, 225, 193))
            }
            2 -> {
                account_state.setBackgroundResource(R.drawable.refusal)
                account_state.setTextColor(Color.rgb(250, 137, 136))
            }
            3 -> {
                account_state.setBackgroundResource(R.drawable.refusal_gray)
                account_state.setTextColor(Color.rgb(170, 170, 170))
            }
        }

    }
}
