/*
 * Lets the user pick several discount package items and confirm the choice. Selection is stored on
 * each item's selected flag. Row taps flip one flag and the select-all icon sets every flag at
 * once, so the listener reads the choice from data when confirm is pressed. Cancel only dismisses
 * and leaves the flags as they are. The caller sets the listener through OnClickListener and then
 * calls showList, which returns the popup for chaining.
 */
package com.soldelor.enterprise.project.view.dialog

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.adapter.AllCommonSelcetAdapter3
import com.soldelor.enterprise.project.bean.YuedingContractDetailsBean

import razerdp.basepopup.BasePopupWindow

class AllCommonSelcetPoPup3(context: Context, data:List<YuedingContractDetailsBean.DiscountPackageItem>) : BasePopupWindow(context){
    var data:List<YuedingContractDetailsBean.DiscountPackageItem> = data
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_all_common_select3)
    }
    /**
     * Only the select-all icon flips this, so a row tap never changes it or the icon image.
     */
    var selectAll = false
    fun showList(): AllCommonSelcetPoPup3 {
        val rv = findViewById<RecyclerView>(R.id.recycler)
        val adapter = AllCommonSelcetAdapter3(R.layout.item_discount_detail, data)
        rv.adapter = adapter
        rv.layoutManager = LinearLayoutManager(context)
        val ivSelectAll = findViewById<ImageView>(R.id.iv_selectall)
        val cancel = findViewById<TextView>(R.id.btn_cancel)
        cancel.setOnClickListener { dismiss() }
        val confirm = findViewById<TextView>(R.id.btn_confirm)
        // Confirm does not dismiss, so the listener must close the popup after reading the
        // selected items from data.
        confirm.setOnClickListener { clickListener.onClickListener(this)  }
        ivSelectAll.setOnClickListener {
            // Example: the first tap sets true and marks every item selected, and the second tap
            // sets false and clears them all.
            selectAll = !selectAll
            data.forEach { it.selected = selectAll }
            if (selectAll){
                ivSelectAll.setImageResource(R.mipmap.xuanzhong)
            }else{
                ivSelectAll.setImageResource(R.mipmap.weixuan)
            }
            // A full refresh is needed because every row's flag may have changed.
            adapter.notifyDataSetChanged()
        }
        adapter.onItemClickListener = object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // The flag is kept on the item itself, so the choice survives rows being recycled
                // while scrolling.
                data[position].selected = !data[position].selected
                adapter!!.refreshNotifyItemChanged(position)
            }
        }
        return this
    }

    lateinit var clickListener : ClickListener
    fun OnClickListener(clickListener : ClickListener){
        this.clickListener = clickListener
    }

    interface ClickListener{
        fun onClickListener(poPup:AllCommonSelcetPoPup3)
    }
}
