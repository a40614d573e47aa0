/*
 * Binds each delivery-plan stage of a project as one timeline row. A row has connector lines,
 * actual start and end dates, a title and dot coloured by status, and a collapsible panel with the
 * manager's post, a picture grid and a comment list. Whether a row is open is stored in each
 * item's expand flag, so the state survives view recycling. Tapping the arrow flips that flag and
 * rebinds every row. The panel's comment, share and edit icons open popups. Sharing goes through a
 * bottom sheet that passes the stage's share fields to WxShareUtils.shareWeb.
 */
package com.soldelor.enterprise.project.adapter

import android.graphics.Color
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.ProjectProcessModel
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.proder.ui.activity.microdecoration.WxShareUtils
import com.soldelor.enterprise.project.view.dialog.CommentPopup
import com.soldelor.enterprise.project.view.dialog.EditTextPopup

import java.util.ArrayList

/**
 * The layout given as layoutResId must contain every id looked up in convert, because each one is
 * fetched and used on every bind.
 */
class ProjectScheduleAdapter(layoutResId: Int, list: MutableList<ProjectProcessModel.DataBean.DeliveryPlansBean>, var recycler: RecyclerView) :
    BaseQuickAdapter<ProjectProcessModel.DataBean.DeliveryPlansBean, BaseViewHolder>(layoutResId, list) {
    override fun convert(helper: BaseViewHolder, item: ProjectProcessModel.DataBean.DeliveryPlansBean) {
        val recyclerView_re = helper.getView<RelativeLayout>(R.id.recyclerView_re)
        val top_line = helper.getView<TextView>(R.id.top_line)
        val bottom_line = helper.getView<TextView>(R.id.bottom_line)
        val plannedEndTime = helper.getView<TextView>(R.id.plannedEndTime)
        val plannedStartTime = helper.getView<TextView>(R.id.plannedStartTime)
        val arrow = helper.getView<ImageView>(R.id.arrow)
        val continue_uploading = helper.getView<TextView>(R.id.continue_uploading)
        val new_state = helper.getView<TextView>(R.id.new_state)
        val orb = helper.getView<TextView>(R.id.orb)
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        val header_img = helper.getView<SimpleDraweeView>(R.id.header_img)
        val recyclerView_comment= helper.getView<RecyclerView>(R.id.recyclerView_comment)
        val iv_pinglun= helper.getView<ImageView>(R.id.iv_pinglun)
        val iv_share= helper.getView<ImageView>(R.id.iv_share)
        val ll_edit= helper.getView<LinearLayout>(R.id.ll_edit)
        // Taps on these two views go to whatever item-child click listener the host sets on this
        // adapter; this class does not handle them itself.
        helper.addOnClickListener(R.id.continue_uploading)
        helper.addOnClickListener(R.id.new_state)
        // The first row hides the upper connector and the last row hides the lower one, so the
        // timeline starts and ends at a dot. A list with a single item hides both.
        if (helper.layoutPosition == 0) {
            top_line.visibility = View.GONE
        } else {
            top_line.visibility = View.VISIBLE
        }
        if (helper.layoutPosition == data.size - 1) {
            bottom_line.visibility = View.GONE
        } else {
            bottom_line.visibility = View.VISIBLE
        }
        // An empty string hides the date. A non-empty value must be at least ten characters long,
        // because substring(0, 10) keeps only its first ten characters.
        if (item.actualStartTime != "") {
            plannedStartTime.visibility = View.VISIBLE
            helper.setText(R.id.plannedStartTime, "开工时间：" + item.actualStartTime.substring(0, 10))
        } else {
            plannedStartTime.visibility = View.GONE
        }
        if (item.actualEndTime == "") {
            plannedEndTime.visibility = View.GONE
        } else {
            plannedEndTime.visibility = View.VISIBLE
            helper.setText(R.id.plannedEndTime, "完工时间：" + item.actualEndTime.substring(0, 10))
        }
        // The branches below run after the date checks, so they can override them. A status
        // matching no branch leaves the title, colour, dot and arrow as the recycled view last
        // showed them.
        when (item.status) {
            "待开始" -> {
                helper.setText(R.id.stage, item.deliveryPlanName + "(待开始)")
                helper.setTextColor(R.id.stage, Color.rgb(153, 153, 153))
                orb.setBackgroundResource(R.drawable.delivery_plan_gray)
                arrow.visibility = View.INVISIBLE
                // Forcing the flag off means the expand check below always collapses a stage with
                // this status, whatever was set before.
                item.expand = false
                plannedStartTime.visibility = View.GONE
                plannedEndTime.visibility = View.GONE
            }
            "进行中" -> {
                helper.setText(R.id.stage, item.deliveryPlanName + "(进行中)")
                helper.setTextColor(R.id.stage, Color.rgb(250, 140, 22))
                orb.setBackgroundResource(R.drawable.delivery_plan_orange)
                arrow.visibility = View.VISIBLE
            }
            "已完成" -> {
                // A completed stage with this name shows its bare name, without the status suffix.
                if(item.deliveryPlanName=="开工") {
                    helper.setText(R.id.stage, item.deliveryPlanName)
                }else{
                    helper.setText(R.id.stage, item.deliveryPlanName + "(已完成)")
                }
                helper.setTextColor(R.id.stage, Color.rgb(247, 84, 81))
                orb.setBackgroundResource(R.drawable.delivery_plan)
                arrow.visibility = View.VISIBLE
            }
        }
        // When the panel is open, new_state appears only for the two active statuses.
        // continue_uploading is hidden in every branch here.
        if (item.expand) {
            arrow.setBackgroundResource(R.mipmap.expand)
            recyclerView_re.visibility = View.VISIBLE
            if (item.status == "已完成" || item.status == "进行中") {
                new_state.visibility = View.VISIBLE
                continue_uploading.visibility = View.GONE
            } else {
                new_state.visibility = View.GONE
                continue_uploading.visibility = View.GONE
            }
        } else {
            arrow.setBackgroundResource(R.mipmap.put_away)
            recyclerView_re.visibility = View.GONE
            new_state.visibility = View.GONE
            continue_uploading.visibility = View.GONE
        }
        // The listener is replaced on each bind, so it always flips the item bound to this row at
        // that moment. notifyDataSetChanged then redraws the whole list, not just this row.
        arrow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                item.expand = !item.expand
                notifyDataSetChanged()
            }
        })
        iv_pinglun.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The stage id is read from data at the row's current position when the tap
                // happens, not taken from the item captured at bind time.
                CommentPopup(mContext,R.style.dialog,data[helper.layoutPosition].deliveryPlanId).show()
            }
        })
        iv_share.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Sharing is allowed only once the uploaded pictures reach pictureNum. For
                // example, pictureNum 5 with 3 pictures shows the toast instead. A null list
                // counts as no pictures.
                if(item.pictureNum<=(item.pictures?.size ?: 0)){
                    showShareDialog(item)
                }else{
                    ToastUtil.showToast("该项目阶段下还有图片没有传")
                }
            }
        })
        ll_edit.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The popup receives the order id, the plan code and the current description, so
                // an edit starts from the text shown in this row.
                EditTextPopup(mContext,R.style.dialog,item.constructionOrderId,item.deliveryPlanCode,item.description).show()
            }
        })
        header_img.setImageURI(item.headimg)
        helper.setText(R.id.employeeName, "项目经理：" + item.managerName)
        helper.setText(R.id.publishTime, item.publishTime)
        helper.setText(R.id.content, item.description)
        // A null picture or comment list becomes an empty list, so the nested adapters always
        // receive a list. A new adapter and layout manager are created on every bind, with
        // pictures laid out three to a row.
        val pictures = item.pictures ?: ArrayList()
        recyclerView.adapter =
            ProjectScheduleChildPicturesAdapter(R.layout.activity_project_schedule_child_pictures_item, pictures)
        recyclerView.layoutManager = GridLayoutManager(mContext, 3)
        val comments = item.comments ?: ArrayList()
        recyclerView_comment.adapter=ProjectScheduleChildCommnetAdapter(R.layout.activity_project_schedule_child_comment_item,comments)
        recyclerView_comment.layoutManager = LinearLayoutManager(mContext)
    }

    /**
     * Both share icons call shareWeb with the same bean fields and differ only in the last
     * argument: 0 for iv_hy and 1 for iv_pyq. Each icon dismisses the sheet after the call.
     */
    fun showShareDialog(bean: ProjectProcessModel.DataBean.DeliveryPlansBean) {
        val dialog = BottomSheetDialog(mContext)
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share, null)
        val cancle = view.findViewById<TextView>(R.id.tv_cancle)
        val hy = view.findViewById<ImageView>(R.id.iv_hy)
        val pyq = view.findViewById<ImageView>(R.id.iv_pyq)
        dialog.setContentView(view)
        hy.setOnClickListener {
            WxShareUtils.shareWeb(
                mContext,
                bean.shareLink, bean.shareTitle, bean.shareDescription, bean.shareImage, 0
            )
            dialog.dismiss()
        }
        pyq.setOnClickListener {
            WxShareUtils.shareWeb(
                mContext,
                bean.shareLink, bean.shareTitle, bean.shareDescription, bean.shareImage, 1
            )
            dialog.dismiss()
        }
        cancle.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }
}
