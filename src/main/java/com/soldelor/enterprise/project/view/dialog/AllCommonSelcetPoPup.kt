/*
 * Shows a list of ProjectTypeModel.DataBean items in a popup and reports which row was tapped. The
 * caller builds the popup with its list, registers a listener through OnClickListener, then calls
 * showList, which binds the RecyclerView and the cancel button. showList returns the popup itself,
 * so setup calls can be chained. A tap passes the position, the adapter's list and the popup to
 * the listener, and the popup stays open, so closing it is up to the listener.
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
import com.soldelor.enterprise.project.adapter.AllCommonSelcetAdapter
import com.soldelor.enterprise.project.base.ProjectTypeModel

import razerdp.basepopup.BasePopupWindow

class AllCommonSelcetPoPup(context: Context, data:List<ProjectTypeModel.DataBean>) : BasePopupWindow(context){
    var data:List<ProjectTypeModel.DataBean> = data
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_all_common_select)
    }

    /**
     * Looks up views in the layout from onCreateContentView, so it must run after the popup's
     * content view exists.
     */
    fun showList():AllCommonSelcetPoPup{
        val rv = findViewById<RecyclerView>(R.id.recycler)
        val cancel = findViewById<TextView>(R.id.cancel)
        cancel.setOnClickListener { dismiss() }
        val adapter = AllCommonSelcetAdapter(R.layout.popup_all_common_item, data)
        rv.adapter = adapter
        rv.layoutManager = LinearLayoutManager(context)
        adapter.onItemClickListener = object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // The position indexes the list returned by getData, which is cast unchecked to
                // the item type.
                clickListener.onClickListener(position, adapter!!.getData() as List<ProjectTypeModel.DataBean>,
                        this@AllCommonSelcetPoPup)
            }
        }
        return this
    }

    /**
     * Being lateinit, a row tap before OnClickListener has been called throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clickListener : ClickListener
    fun OnClickListener(clickListener : ClickListener){
        this.clickListener = clickListener
    }

    interface ClickListener{
        fun onClickListener(position:Int, list:List<ProjectTypeModel.DataBean>,poPup:AllCommonSelcetPoPup)
    }
}
