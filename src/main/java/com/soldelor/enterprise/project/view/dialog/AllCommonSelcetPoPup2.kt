/*
 * Shows a list of ProblemTypeModel.DataBean items in a popup and reports the tapped row. Setup
 * follows the same order: construct with the list, register the listener through OnClickListener,
 * then call showList to bind the RecyclerView and the cancel button. showList returns the popup
 * for chaining. On a row tap the popup closes first, and then the listener receives the position,
 * the adapter's list and the popup.
 */
package com.soldelor.enterprise.project.view.dialog

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.adapter.AllCommonSelcetAdapter2
import com.soldelor.enterprise.project.bean.ProblemTypeModel

import razerdp.basepopup.BasePopupWindow

class AllCommonSelcetPoPup2(context: Context, data:List<ProblemTypeModel.DataBean>) : BasePopupWindow(context){
    var data:List<ProblemTypeModel.DataBean> = data
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_all_common_select)
    }

    fun showList(): AllCommonSelcetPoPup2 {
        val rv = findViewById<RecyclerView>(R.id.recycler)
        val cancel = findViewById<TextView>(R.id.cancel)
        cancel.setOnClickListener { dismiss() }
        val adapter = AllCommonSelcetAdapter2(R.layout.popup_all_common_item, data)
        rv.adapter = adapter
        rv.layoutManager = LinearLayoutManager(context)
        adapter.onItemClickListener = object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // Closing happens before the callback, so the listener sees a dismissed popup but
                // still gets the list and position it needs.
                dismiss()
                clickListener.onClickListener(position, adapter!!.getData() as List<ProblemTypeModel.DataBean>,
                        this@AllCommonSelcetPoPup2)
            }
        }
        return this
    }

    /**
     * A row tap before OnClickListener sets this lateinit field throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clickListener : ClickListener
    fun OnClickListener(clickListener : ClickListener){
        this.clickListener = clickListener
    }

    interface ClickListener{
        fun onClickListener(position:Int, list:List<ProblemTypeModel.DataBean>,poPup:AllCommonSelcetPoPup2)
    }
}
