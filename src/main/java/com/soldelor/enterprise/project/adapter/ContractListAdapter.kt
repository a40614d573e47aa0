/*
 * Shows one contract per row: a numbered customer name, the creation date, the total, paid and
 * unpaid amounts, and a state badge whose background, text and color follow the state string.
 */
package com.soldelor.enterprise.project.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.project.bean.ContractModel
import com.wang.avi.R

class ContractListAdapter(activityContractListItem: Int, list: List<ContractModel.DataBean>) :
    BaseQuickAdapter<ContractModel.DataBean, BaseViewHolder>(
        activityContractListItem,
        list
    ) {
    override fun convert(helper: BaseViewHolder, item: ContractModel.DataBean) {
        // R here is the imported com.wang.avi.R, so R.id.title is looked up through that class,
        // while every other id is qualified with the app's own R. Numbering starts at 1, so a name
        // at position 2 reads 3.name.
        helper.setText(R.id.title, (helper.layoutPosition + 1).toString() + "." + item.customerName)
        helper.setText(com.soldelor.enterprise.R.id.contractTime, "合同时间：  " + item.createDate)
        helper.setText(com.soldelor.enterprise.R.id.total_contract, "合同总额： " + item.totalPrice + "元")
        helper.setText(com.soldelor.enterprise.R.id.actualpayment, "已付金额： " + item.actualpayment + "元")
        helper.setText(com.soldelor.enterprise.R.id.unpaid, "待付金额： " + item.unpaid + "元")
        var txt_contract_state: TextView = helper.getView(com.soldelor.enterprise.R.id.state)
        // The three pending states share one badge drawable and text color. 已支付 is displayed as
        // 已完成 with its own drawable and color. A state that matches no branch leaves the badge's
        // background, text and color as they already were on the view.
        when (item.state) {
            "我要签约" -> {
                txt_contract_state.setBackgroundResource(com.soldelor.enterprise.R.drawable.project_daiqianyue)
                txt_contract_state.text = ("我要签约")
                txt_contract_state.setTextColor(Color.rgb(250, 140, 22))
            }
            "待签约" -> {
                txt_contract_state.setBackgroundResource(com.soldelor.enterprise.R.drawable.project_daiqianyue)
                txt_contract_state.text = ("待签约")
                txt_contract_state.setTextColor(Color.rgb(250, 140, 22))
            }
            "未支付" -> {
                txt_contract_state.setBackgroundResource(com.soldelor.enterprise.R.drawable.project_daiqianyue)
                txt_contract_state.text = ("未支付")
                txt_contract_state.setTextColor(Color.rgb(250, 140, 22))
            }
            "已支付" -> {
                txt_contract_state.setBackgroundResource(com.soldelor.enterprise.R.drawable.project_yiwanc)
                txt_contract_state.text = ("已完成")
                txt_contract_state.setTextColor(Color.rgb(156, 225, 193))
            }
            "进行中" -> {
                // 进行中 uses its own drawable and text color.
                txt_contract_state.setBackgroundResource(com.soldelor.enterprise.R.drawable.project_jinxingzhong)
                txt_contract_state.text = ("进行中")
                txt_contract_state.setTextColor(Color.rgb(247, 84, 81))
            }
        }
    }
}
