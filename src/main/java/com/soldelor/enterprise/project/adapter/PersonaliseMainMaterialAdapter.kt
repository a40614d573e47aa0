/*
 * Lists material names and marks one row as selected. The row whose position equals index gets red
 * text and pushes its adv_pic into a SimpleDraweeView owned by the caller, and every other row
 * gets black text.
 */
package com.soldelor.enterprise.project.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.soldelor.enterprise.project.bean.MainMaterialModel
import com.wang.avi.R

/**
 * simpleDraweeView is one shared view outside the list, updated only while the selected row is
 * being bound.
 */
class PersonaliseMainMaterialAdapter(layout:Int,data:List<MainMaterialModel.DataBean>,var simpleDraweeView: SimpleDraweeView):BaseQuickAdapter<MainMaterialModel.DataBean, BaseViewHolder>(layout,data) {
    override fun convert(helper: BaseViewHolder, item: MainMaterialModel.DataBean) {
       helper.setText(R.id.text,item.name)
        val text = helper.getView<TextView>(R.id.text)
        if(index==helper.layoutPosition){
            text.setTextColor(Color.rgb(248,79,79))
            simpleDraweeView.setImageURI(item.adv_pic)
        }else{
            text.setTextColor(Color.rgb(0,0,0))
        }
    }
    /**
     * Starts at 0, so the first row is selected until setIndex is called.
     */
    private var index=0
    /**
     * Only stores the position. Colours and the shared image change when the caller notifies the
     * adapter, because they are applied only in convert.
     */
    public fun setIndex(pos:Int){
        index=pos
    }
}
