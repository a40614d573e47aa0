/*
 * Shows each problem-type entry as one row holding only its name, written into the content view
 * whose id comes from razerdp.library.R rather than the app's own R.
 */
package com.soldelor.enterprise.project.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.project.bean.ProblemTypeModel

import razerdp.library.R

class AllCommonSelcetAdapter2(layout: Int, data: List<ProblemTypeModel.DataBean>) : BaseQuickAdapter<ProblemTypeModel.DataBean, BaseViewHolder>(layout, data) {

    override fun convert(helper: BaseViewHolder, item: ProblemTypeModel.DataBean) {
        helper.setText(R.id.content, item.name)
    }
}
