/*
 * Binds each booked contract row with a numbered customer name, the appointment date, the total
 * price and the phone number. It styles a status badge from status and packageStatus. On tap, it
 * opens a detail screen chosen by the user's position id, passing the row's appointId and
 * packageStatus.
 */
package com.soldelor.enterprise.project.adapter

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.YudingContractModel
import com.soldelor.enterprise.project.ui.activity.ShenheContractActivity
import com.soldelor.enterprise.project.ui.activity.YuedingContractActivity
import com.soldelor.enterprise.project.utils.UserInfoUtil

class YuedingContractListAdapter(layoutResId: Int, list: List<YudingContractModel.DataBean>) :
        BaseQuickAdapter<YudingContractModel.DataBean, BaseViewHolder>(layoutResId, list) {

    override fun convert(helper: BaseViewHolder, item: YudingContractModel.DataBean) {

        helper.setText(R.id.contractName, item.contractGenre)
        // layoutPosition is zero-based, so the first row reads "1." followed by the customer name.
        helper.setText(R.id.title, (helper.layoutPosition+1).toString() + "." + item.customerName)
        helper.setText(R.id.contractTime, "合同时间：  " + item.appointDate)
        // price is inserted as it comes, with no number formatting, between the label and the yuan
        // suffix.
        helper.setText(R.id.total_contract, "合同总额： " + item.price + "元")
        helper.setText(R.id.phoneNumber, item.customerPhone)

        // The background and red text color are set again on each bind, so a recycled row keeps
        // none of the previous row's styling when no branch below overrides them.
        val statusTv: TextView = helper.getView(R.id.state)
        statusTv.setBackgroundResource(R.drawable.project_jinxingzhong)

        //packageStatus:  1:已过期
        if(item.packageStatus == 1){
            statusTv.setText("已过期")
        }else {
            statusTv.setText(item.checkStatus)
        }
        statusTv.setTextColor(Color.rgb(247, 84, 81))
        // status 1, 2 and 0 pick the round_green_btn, round_yellow_btn and rount_pink_btn badges.
        // Otherwise an expired package keeps the default style and stays visible. Any other row
        // hides the badge with INVISIBLE, which still reserves its space.
        if (item.status ==1){
            statusTv.setVisibility(View.VISIBLE)
            statusTv.setBackgroundResource(R.drawable.round_green_btn)
            statusTv.setTextColor(mContext.resources.getColor(R.color.cyan))
        }else if (item.status ==2){
            statusTv.setBackgroundResource(R.drawable.round_yellow_btn)
            statusTv.setTextColor(mContext.resources.getColor(R.color.yellow1))
            statusTv.setVisibility(View.VISIBLE)
        } else if (item.status ==0){
            statusTv.setBackgroundResource(R.drawable.rount_pink_btn)
            statusTv.setTextColor(mContext.resources.getColor(R.color.red_75451))
            statusTv.setVisibility(View.VISIBLE)
        }else if(item.packageStatus == 1){
            statusTv.setVisibility(View.VISIBLE)
        }else{
            statusTv.setVisibility(View.INVISIBLE)
        }

        val row: RelativeLayout = helper.getView(R.id.rl)
        row.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                // Position id 1 opens YuedingContractActivity and 2 opens ShenheContractActivity,
                // both with the same two extras. Any other id makes the tap do nothing.
                if (UserInfoUtil.getEmployeePositionId() == 1) {
                    val intent = Intent(mContext, YuedingContractActivity::class.java)
                    intent.putExtra("appointId", item.appointId)
                    intent.putExtra("packageStatus", item.packageStatus)
                    mContext.startActivity(intent)
                } else if (UserInfoUtil.getEmployeePositionId() == 2) {
                    val intent = Intent(mContext, ShenheContractActivity::class.java)
                    intent.putExtra("appointId", item.appointId)
                    intent.putExtra("packageStatus", item.packageStatus)
                    mContext.startActivity(intent)
                }
            }
        })
    }
}
