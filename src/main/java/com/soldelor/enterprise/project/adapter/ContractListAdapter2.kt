/*
 * Binds contract items into list rows, each showing a numbered customer name, the creation time,
 * the total, paid and unpaid amounts with labels and a yuan suffix, and the contract genre. The
 * state badge gets the same background, colour and label on every row, with the label chosen by
 * the index passed to the adapter.
 */
package com.soldelor.enterprise.project.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.project.bean.ContractModel
import com.wang.avi.R

class ContractListAdapter2(layoutResId: Int, list: List<ContractModel.DataBean>, var index: Int) : BaseQuickAdapter<ContractModel.DataBean, BaseViewHolder>(layoutResId, list) {
    override fun convert(helper: BaseViewHolder, item: ContractModel.DataBean) {
        // Numbering is layoutPosition plus one, so the row at position 0 reads "1." before the
        // name.
        helper.setText(R.id.title, "" + (helper.layoutPosition + 1) + "." + item.customerName)
        helper.setText(com.soldelor.enterprise.R.id.contractTime, "合同时间：  " + item.createDate)
        helper.setText(com.soldelor.enterprise.R.id.total_contract, "合同总额： " + item.totalPrice + "元")
        helper.setText(com.soldelor.enterprise.R.id.actualpayment, "已付金额： " + item.actualpayment + "元")
        helper.setText(com.soldelor.enterprise.R.id.unpaid, "待付金额： " + item.unpaid + "元")
        helper.setText(com.soldelor.enterprise.R.id.contract_type, item.contractGenre)
        val account_state = helper.getView<TextView>(com.soldelor.enterprise.R.id.state)
        account_state.setBackgroundResource(com.soldelor.enterprise.R.drawable.project_jinxingzhong)
        // Only 1, 4 and 5 pick a specific label; any other index, such as 0 or 2, shows the
        // in-progress label.
        when (index) {
            1 -> account_state.text = "查看资料"
            4 -> account_state.text = "查看进度"
            5 -> account_state.text = "查看评价"
            else -> account_state.text = "进行中"
        }
        account_state.setTextColor(Color.rgb(247, 84, 81))

    }
}
