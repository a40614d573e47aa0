/*
 * Renders discount-package items as rows with a name and a select icon, the icon following each
 * item's selected flag.
 */
package com.soldelor.enterprise.project.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.YuedingContractDetailsBean

class AllCommonSelcetAdapter3 (layout: Int, data: List<YuedingContractDetailsBean.DiscountPackageItem>) : BaseQuickAdapter<YuedingContractDetailsBean.DiscountPackageItem, BaseViewHolder>(layout, data) {

    override fun convert(helper: BaseViewHolder, item: YuedingContractDetailsBean.DiscountPackageItem) {
        helper.setText(R.id.tv_item, item.detail_name)

        // Comparing with true treats a null selected as unselected; both branches set the icon so
        // a recycled row never keeps the previous item's state.
        if (item.selected==true){
            helper.setImageResource(R.id.iv_select,R.mipmap.xuanzhong)
        }else{
            helper.setImageResource(R.id.iv_select,R.mipmap.weixuan)

        }

    }
}
