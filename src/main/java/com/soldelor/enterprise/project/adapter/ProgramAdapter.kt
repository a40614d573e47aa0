package com.soldelor.enterprise.project.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.OrderSolutionslModel

/**
 * Description： 方案设计 adapter
 */
class ProgramAdapter : BaseQuickAdapter<OrderSolutionslModel.DataBean, BaseViewHolder> {
    /**
     * Each row gets a layout resource and a list of plans; the list is handed to BaseQuickAdapter
     * as its data.
     */
    constructor(layoutResId: Int, list: List<OrderSolutionslModel.DataBean>) : super(layoutResId, list)

    /**
     * The title joins genre and area, so genreName "A" with area 20 reads "A/20m²".
     */
    override fun convert(helper: BaseViewHolder, item: OrderSolutionslModel.DataBean) {

        helper.setText(R.id.genreName, item.genreName + "/" + item.area + "m²")
        helper.setText(R.id.solutionName, item.solutionName)
        val imageView = helper.getView<SimpleDraweeView>(R.id.image)
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)

        imageView.setImageURI(item.tagImg)
        // The nested material list is built only when materialList is non-null; each bind creates
        // a new child adapter and a vertical layout manager. A null list clears the adapter a
        // recycled row may still hold from another plan.
        if (item.materialList != null) {
            val materialAdapter = ProgramChildAdapter(R.layout.activity_program_child_item, item.materialList)
            recyclerView.adapter = materialAdapter
            recyclerView.layoutManager = LinearLayoutManager(mContext)
        } else {
            recyclerView.adapter = null
        }

    }


}
