/*
 * Lists regions using the same layouts as the engineering status popup. showList wraps the current
 * areas list in a new adapter. Tapping a row marks that position and reports the row to the
 * listener, then dismisses.
 */
package com.soldelor.enterprise.project.view.dialog

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.adapter.RegionAdapter
import com.soldelor.enterprise.project.bean.RegionModel

import razerdp.basepopup.BasePopupWindow

class RegionPoPup(context: Context, data: List<RegionModel.DataBean>, onRegionSelectedListener: OnRegionSelectedListener) : BasePopupWindow(context) {
    var mContext = context
    var areas: List<RegionModel.DataBean> = data
    var onRegionSelectedListener = onRegionSelectedListener

    public interface OnRegionSelectedListener {
        public fun onRegionSelected(dataBean: RegionModel.DataBean)
    }


    override fun onCreateContentView(): View {
        return createPopupById(R.layout.engineering_status)
    }

    /**
     * Only replaces the list reference; it takes effect the next time showList builds an adapter,
     * not on one already shown.
     */
    public fun setData(data: List<RegionModel.DataBean>) {
        areas = data
    }

    public fun showList(): RegionPoPup {
        val regionAdapter: RegionAdapter = RegionAdapter(R.layout.engineering_status_item, areas)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = regionAdapter
        regionAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // Reads the row from the adapter's own data, the list wrapped at showList time, so
                // a later setData does not shift positions here.
                val dataBean: RegionModel.DataBean = regionAdapter.data.get(position)
                regionAdapter.setindex(position)
                // The listener runs before dismiss, while the popup is still showing.
                onRegionSelectedListener.onRegionSelected(dataBean)
                dismiss()
            }

        }
        // Returns this so a show call can follow directly.
        return this
    }
}
