/*
 * Shows discount packages as rows listing their selected detail names. A tap on the select icon
 * opens AllCommonSelcetPoPup3 over that package's details. The popup's callback calls refresh and
 * then notifyDataSetChanged, so every row rebinds from the updated flags. refresh keeps at most
 * one package selected by clearing all others when the chosen one has any selected detail.
 */
package com.soldelor.enterprise.project.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.proder.util.LogUtil
import com.soldelor.enterprise.project.bean.YuedingContractDetailsBean
import com.soldelor.enterprise.project.view.dialog.AllCommonSelcetPoPup3

class YuedingContractDiscountAdapter(layoutResId: Int, list: List<YuedingContractDetailsBean.DiscountPackage>) :
    BaseQuickAdapter<YuedingContractDetailsBean.DiscountPackage, BaseViewHolder>(layoutResId, list) {
   /**
    * Shared by every row rather than held per item. convert and refresh overwrite it with a
    * numbered list; for example, selected details A and C give "1.A", a newline, then "2.C".
    */
   var seletedName =""

    override fun convert(helper: BaseViewHolder, item: YuedingContractDetailsBean.DiscountPackage) {
        helper.setText(R.id.tv_item, item.package_name)
        var i=0
        for (detail in item.detail) {
            if(detail.selected){
                i ++
                if(i==1){
                    seletedName=i.toString()+"."+detail.detail_name
                }else{
                    seletedName += "\n" + i + "." + detail.detail_name
                }
            }
        }
        val selectIcon=helper.getView<ImageView>(R.id.iv_select)
        if(item.selected){
            helper.setVisible(R.id.ll_selected_name, true)
            helper.setText(R.id.tv_selected_name, seletedName)
            helper.setImageResource(R.id.iv_select,R.mipmap.xuanzhong)
        }else {
            // Passing false to setGone hides the block and frees its space.
            helper.setGone(R.id.ll_selected_name, false)
            helper.setText(R.id.tv_selected_name, "")
            helper.setImageResource(R.id.iv_select,R.mipmap.weixuan)
        }
        selectIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val popup = AllCommonSelcetPoPup3(mContext, item.detail)
                popup.showList()
                popup.OnClickListener(object : AllCommonSelcetPoPup3.ClickListener {
                    override fun onClickListener(poPup: AllCommonSelcetPoPup3) {
                        // refresh must run before notifyDataSetChanged, because the rebind reads
                        // the selected flags that refresh sets.
                        refresh(helper,item)
                        notifyDataSetChanged()
                        poPup.dismiss()
                    }
                })
                popup.showPopupWindow()
            }
        })
    }

    fun refresh(helper: BaseViewHolder, item: YuedingContractDetailsBean.DiscountPackage){
        var i=0
        for (detail in item.detail) {
            if(detail.selected){
                i ++
                if(i==1){
                    seletedName=i.toString()+"."+detail.detail_name
                }else{
                    seletedName += "\n" + i + "." + detail.detail_name
                }
            }
        }
        LogUtil.d("!!!!!!!!!!!!!"+i)
        // With one or more selected details, this package becomes the only selected one. With
        // none, only this package is unselected and the others keep their state.
        if(i>0){
            for (discountPackage in data) {
                discountPackage.selected=false
            }
            item.selected=true
        }else{
            item.selected=false
        }
    }

}
