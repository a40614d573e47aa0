package com.soldelor.enterprise.project.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.UseModel

class ClientAdapter(layoutResId: Int, list: ArrayList<UseModel.DataBean.CustomerListBean>) : BaseQuickAdapter<UseModel.DataBean.CustomerListBean, BaseViewHolder>(layoutResId, list) {

    override fun convert(helper: BaseViewHolder, item: UseModel.DataBean.CustomerListBean) {
        helper.setText(R.id.name, item.custom_name)
        helper.setText(R.id.phone, item.custom_phone)
        helper.setText(R.id.custom_address, item.custom_address)


        // With a current phase the next one is shown as "/next"; otherwise the next phase alone
        val currentPhase = item.current_phase
        // Both phases are read through length, so they must be non-null; an empty string means no
        // phase, shown as empty text so a reused row drops the previous client's phase.
        if (currentPhase.length > 0) {
            helper.setText(R.id.stage_name, item.current_phase)

            val nextPhase = item.next_phase
            if (nextPhase.length <= 0) {
                helper.setText(R.id.next_stage_name, "")
            } else {
                // e.g. current "A", next "B" shows "A" and "/B".
                helper.setText(R.id.next_stage_name, "/" + item.next_phase)
            }
        } else {
            helper.setText(R.id.stage_name, "")
            val nextPhase = item.next_phase
            if (nextPhase.length <= 0) {
                helper.setText(R.id.next_stage_name, "")
            } else {
                helper.setText(R.id.next_stage_name, item.next_phase)
            }
        }


        // A null projecttime is written as empty text so a reused row drops the previous client's
        // time.
        if (item.projecttime != null) {
            helper.setText(R.id.material_committime, item.projecttime)

        } else {
            helper.setText(R.id.material_committime, "")
        }
    }
}
