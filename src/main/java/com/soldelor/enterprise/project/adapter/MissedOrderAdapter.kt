/*
 * Binds construction-order rows that show price, genre, customer, date and a 1-based row number,
 * and wires three buttons that open detail activities. The status decides the row's action: "待确认"
 * shows a cancel control and makes the grab image do nothing, while any other status hides that
 * control and arms the grab image. Both actions open a CommentTipsDialog first, and its right
 * button sends a RetroFactory request. Each request is subscribed on the io scheduler and observed
 * on the main thread. A reply with code 0 makes the owning fragment reload via updateDate, and the
 * dialog is dismissed when the request completes or fails.
 */
package com.soldelor.enterprise.project.adapter

import android.content.Intent
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.ALog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.GrabSheetModel
import com.soldelor.enterprise.project.bean.MissedOrderModel
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.ui.activity.ConstructionPackageActivity
import com.soldelor.enterprise.project.ui.activity.DeliveryPlanActivity
import com.soldelor.enterprise.project.ui.activity.ProgramActivity
import com.soldelor.enterprise.project.ui.fragment.MissedOrderFragment
import com.soldelor.enterprise.project.utils.NumberUtils
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.project.utils.UserInfoUtil
import com.soldelor.enterprise.project.view.dialog.CommentTipsDialog

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

/**
 * missedOrderFragment is kept only so that a successful cancel or grab can call its updateDate.
 */
class MissedOrderAdapter(
    layoutResId: Int,
    list: ArrayList<MissedOrderModel.DataBean>,
    var missedOrderFragment:MissedOrderFragment
) : BaseQuickAdapter<MissedOrderModel.DataBean, BaseViewHolder>(layoutResId, list) {

    override fun convert(helper: BaseViewHolder, item:MissedOrderModel.DataBean) {
        val construction_package =
            helper.getView<TextView>(com.soldelor.enterprise.R.id.construction_package)
        val delivery_plan =
            helper.getView<TextView>(com.soldelor.enterprise.R.id.delivery_plan)
        val main_qd =
            helper.getView<AppCompatImageView>(com.soldelor.enterprise.R.id.main_qd)
        val program =
            helper.getView<TextView>(com.soldelor.enterprise.R.id.program)
        // totalPrice is turned into a string, passed to NumberUtils.getFormatNumber together with
        // "10000", and followed by 万 (ten thousand) in the label.
        helper.setText(
            com.soldelor.enterprise.R.id.price,
            NumberUtils.getFormatNumber(item.totalPrice.toString(), "10000") + "万"
        )

        helper.setText(com.soldelor.enterprise.R.id.genreName, item.genreName)
        helper.setText(com.soldelor.enterprise.R.id.appointment_name, item.customerName)
        helper.setText(com.soldelor.enterprise.R.id.createDate, item.createDate)
//            施工单
        helper.setText(
            com.soldelor.enterprise.R.id.construction,
            "" + (helper.layoutPosition + 1)
        )
//        施工套餐
        construction_package.setOnClickListener(object : View.OnClickListener {
            // The item is looked up again from data at the holder's layoutPosition when the click
            // happens, not taken from the bound item, so the click acts on whatever entry is at
            // that row's position by then.
            override fun onClick(v: View?) {
                val intent = Intent(mContext, ConstructionPackageActivity::class.java)
                val dataBean: MissedOrderModel.DataBean =
                    data.get(helper.layoutPosition)
                intent.putExtra("contractId", dataBean.contractId)
                mContext.startActivity(intent)
            }
        })
//        发货计划
        delivery_plan.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(mContext, DeliveryPlanActivity::class.java)

                val dataBean: MissedOrderModel.DataBean =
                    data.get(helper.layoutPosition)
                // This screen gets constructionOrderId under the key "id", while the other two
                // buttons send contractId.
                intent.putExtra("id", dataBean.constructionOrderId)
                mContext.startActivity(intent)
            }
        })
//        设计方案
        program.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(mContext, ProgramActivity::class.java)

                val dataBean: MissedOrderModel.DataBean =
                    data.get(helper.layoutPosition)
                // Here contractId is sent as a String built by concatenation, while the
                // construction-package button puts the value in as it is, so the two activities
                // receive different extra types under the same key.
                intent.putExtra("contractId", "" + dataBean.contractId)
                mContext.startActivity(intent)
            }
        })
        // The LinearLayout with id state works as the cancel-order button.
        val canle_order = helper.getView<LinearLayout>(com.soldelor.enterprise.R.id.state)
        // The status is compared as an exact string, so any other text, including null, goes to
        // the grab branch.
        if (item.status == "待确认") {
            canle_order.setVisibility(View.VISIBLE)
            // Rows are reused, so a listener left from an earlier grab-branch binding has to be
            // cleared, or a pending row could still start a grab.
            main_qd.setOnClickListener(null)
            main_qd.setBackgroundResource(R.mipmap.jiesuanh)
            canle_order.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val dialog = CommentTipsDialog(
                        mContext, R.style.dialog, "确定取消订单吗？"
                    )
                    //                                设置按钮监听
                    dialog.show()
                    dialog.setListener(object : CommentTipsDialog.OnRightAndLeftClickListener {
                        override fun onClickLeft(commentTipsDialog: CommentTipsDialog) {
                            commentTipsDialog.dismiss()
                        }

                        // Unlike the grab path, the cancel request uses the item captured when the
                        // row was bound. The `!!` on erp_url throws before any request is sent if
                        // that value is null.
                        override fun onClickRight(commentTipsDialog: CommentTipsDialog) {
//                            取消订单
                            RetroFactory.instance
                                .api_cancel_project_order(
                                    UserInfoUtil.erp_url!!.trim(),
                                    UserInfoUtil.employeeCode,
                                    item.constructionOrderId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : Observer<GrabSheetModel> {
                                    override fun onSubscribe(d: Disposable) {

                                    }

                                    override fun onNext(grabSheetModel: GrabSheetModel) {
                                        // Code 0 means success and triggers the reload. The
                                        // server's msg is shown as a toast whatever the code.
                                        if (grabSheetModel.code == 0) {
                                            missedOrderFragment.updateDate()
                                        }
                                        ToastUtil.showToast(grabSheetModel.msg)
                                    }

                                    // RxJava does not call onComplete after onError, so the
                                    // dialog is closed here too.
                                    override fun onError(e: Throwable) {
                                        ALog.d(e.toString())
                                        ToastUtil.showToast("取消失败")
                                        dialog.dismiss()
                                    }

                                    // A normal finish closes the confirmation dialog after onNext
                                    // has already run.
                                    override fun onComplete() {
                                        dialog.dismiss()
                                    }
                                })
                        }
                    })

                }
            })
        } else {
            // Only the cancel control is hidden; its old click listener is not removed, but a GONE
            // view cannot be clicked.
            canle_order.setVisibility(View.GONE)
//                抢单
            main_qd.setBackgroundResource(R.mipmap.main_qiangdan)
            main_qd.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val dialog = CommentTipsDialog(
                        mContext, R.style.dialog, "确定抢单吗？"
                    )
//                                设置按钮监听
                    dialog.show()
                    dialog.setListener(object : CommentTipsDialog.OnRightAndLeftClickListener {
                        override fun onClickLeft(commentTipsDialog: CommentTipsDialog) {
                            commentTipsDialog.dismiss()
                        }

                        // The dialog is passed along so that GrabSingle can close it once the
                        // request ends.
                        override fun onClickRight(commentTipsDialog: CommentTipsDialog) {
//                                    抢单
                            GrabSingle(
                                commentTipsDialog,
                                helper
                            )
                        }
                    })
                }
            })


        }
    }

    /**
     * Sends the grab request for the entry at the holder's current layoutPosition. The request
     * carries the trimmed erp_url, the customer account, and contractId, employeeCode and
     * constructionOrderId as strings. It is subscribed on io and observed on the main thread. Code
     * 0 makes the fragment reload. The server message or a failure text is shown as a toast, and
     * the given dialog is dismissed on completion or error.
     */
    fun GrabSingle(
        commentTipsDialog: CommentTipsDialog,
        helper: BaseViewHolder
    ) {
        val dataBean: MissedOrderModel.DataBean =
            data.get(helper.layoutPosition)
        RetroFactory.instance
            .grab_sheet(
                UserInfoUtil.erp_url!!.trim(),
                dataBean.customerAccount,
                "" + dataBean.contractId,
                "" + UserInfoUtil.employeeCode,
                "" + dataBean.constructionOrderId
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<GrabSheetModel> {
                override fun onSubscribe(d: Disposable) {

                }

                // Success is judged only by code == 0; the message is shown in every case.
                override fun onNext(grabSheetModel: GrabSheetModel) {
                    if (grabSheetModel.code == 0) {
                        missedOrderFragment.updateDate()
                    }
                    ToastUtil.showToast(grabSheetModel.msg)
                }

                override fun onError(e: Throwable) {
                    ALog.d(e.toString())
                    ToastUtil.showToast("抢单失败")
                    commentTipsDialog.dismiss()
                }

                // This dismisses the dialog passed in; onError does the same on failure.
                override fun onComplete() {
                    commentTipsDialog.dismiss()
                }
            })
    }
}
