/*
 * Lists project states in a popup, using the content view from engineering_status. Call showList
 * after construction to fill the list. On each call, it builds a new adapter over the data given
 * to the constructor. Tapping a row marks that position in the adapter and sends the row's code
 * and name to the client fragment. The popup then closes itself.
 */
package com.soldelor.enterprise.project.view.dialog

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.adapter.EngineeringStatusAdapter
import com.soldelor.enterprise.project.bean.ProjectStateModel
import com.soldelor.enterprise.project.ui.fragment.ClientFragment

import razerdp.basepopup.BasePopupWindow

class EngineeringStatusPoPup(context: Context, data: List<ProjectStateModel.DataBean>, var clientFragment: ClientFragment) : BasePopupWindow(context) {
    var mContext: Context = context
    var data: List<ProjectStateModel.DataBean> = data
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.engineering_status)
    }

    /**
     * Returns this so the caller can chain a show call.
     */
    public fun showList(): EngineeringStatusPoPup {
        val engineeringStatusAdapter: EngineeringStatusAdapter = EngineeringStatusAdapter(R.layout.engineering_status_item, data)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = engineeringStatusAdapter
        engineeringStatusAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                val dataBean: ProjectStateModel.DataBean = engineeringStatusAdapter.data.get(position)
                engineeringStatusAdapter.setindex(position)
                // The two middle arguments are always the literal string "0" from this popup; only
                // the code and the display name vary.
                clientFragment.setEngineeringStatus(dataBean.sCode, "0", "0", dataBean.sName)
                dismiss()
            }

        }
        return this
    }
}
