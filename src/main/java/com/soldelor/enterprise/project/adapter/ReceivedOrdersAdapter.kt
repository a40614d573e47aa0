/*
 * Binds each received order to a list row: customer and genre text, a 1-based row number, and the
 * total price passed through NumberUtils with "10000" and a 万 suffix. The delivery-plan text, the
 * settlement-plan text and the billing image each open their own activity, carrying the order's
 * constructionOrderId as an extra.
 */
package com.soldelor.enterprise.project.adapter

import android.content.Intent
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.ReceivedModel
import com.soldelor.enterprise.project.ui.activity.BillingInformationActivity
import com.soldelor.enterprise.project.ui.activity.DeliveryPlanActivity
import com.soldelor.enterprise.project.ui.activity.SettlementPlanActivity
import com.soldelor.enterprise.project.utils.NumberUtils

class ReceivedOrdersAdapter(layoutResId: Int, list: ArrayList<ReceivedModel.DataBean.OrderListBean>) : BaseQuickAdapter<ReceivedModel.DataBean.OrderListBean, BaseViewHolder>(layoutResId, list) {
    override fun convert(helper: BaseViewHolder, item: ReceivedModel.DataBean.OrderListBean) {

        helper.setText(R.id.customerName,item.customerName)
        helper.setText(R.id.genreName,item.genreName)
        // layoutPosition is zero-based, so the first row shows "1". Prefixing "" turns the Int
        // into the String that setText takes.
        helper.setText(R.id.constructionOrderId,""+(helper.layoutPosition+1))
        val deliveryPlan = helper.getView<TextView>(R.id.delivery_plan)
       val settlementPlan = helper.getView<TextView>(R.id.settlement_plan)
        helper.setText(R.id.pro_money,NumberUtils.getFormatNumber(item.totalPrice.toString(),"10000")+"万")
        deliveryPlan.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val intent = Intent(mContext, DeliveryPlanActivity::class.java)
                        // The order is read from data by the row's position at click time, not
                        // captured from item, so the id matches whatever the row shows when it is
                        // tapped. The extra key here is "id".
                        intent.putExtra("id",data.get(helper.layoutPosition).constructionOrderId)
                        mContext.startActivity(intent)
                    }
                }
        )
        settlementPlan.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val intent = Intent(mContext, SettlementPlanActivity::class.java)
                        // This target gets the id under "constructionOrderId", unlike the "id" key
                        // used for the delivery and billing screens.
                        intent.putExtra("constructionOrderId",data.get(helper.layoutPosition).constructionOrderId)
                        mContext.startActivity(intent)
                    }
                }
        )
        val billingInformation = helper.getView<AppCompatImageView>(R.id.main_jiesuan)
        billingInformation.setOnClickListener {
            val intent = Intent(mContext, BillingInformationActivity::class.java)
            intent.putExtra("id",data.get(helper.layoutPosition).constructionOrderId)
            mContext.startActivity(intent)
        }
    }

}
