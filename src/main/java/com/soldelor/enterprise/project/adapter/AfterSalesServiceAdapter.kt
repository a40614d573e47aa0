/*
 * Fills each after-sales problem row from one record: customer name, phone, project name followed
 * by "合同", problem type, time and a status icon. Every view is set on each convert call.
 */
package com.soldelor.enterprise.project.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.ProblemListModel

class AfterSalesServiceAdapter(layout: Int, arrayList: ArrayList<ProblemListModel.DataBean>) : BaseQuickAdapter<ProblemListModel.DataBean, BaseViewHolder>(layout, arrayList) {

    override fun convert(helper: BaseViewHolder, item: ProblemListModel.DataBean) {
        helper.setText(R.id.textView24, item.customerName)
        helper.setText(R.id.textView32, item.phone)
        helper.setText(R.id.textView5, item.projectName + "合同")

        helper.setText(R.id.tiyan, item.problemTypeName)
        helper.setText(R.id.time, item.problemDatetime);


        var status: ImageView = helper.getView(R.id.imageView7)

        // Only an exact match of "已完成" picks the first drawable; any other status, including null,
        // gets the second.
        if (item.problemStatus == "已完成") {
            status.background = mContext.getDrawable(R.mipmap.shejishi)

        } else {
            status.background = mContext.getDrawable(R.mipmap.daichul)

        }
    }
}
