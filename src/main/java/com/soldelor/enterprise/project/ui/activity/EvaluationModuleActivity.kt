/*
 * Shows a read-only evaluation page for one project: onCreate reads the contract id and phone from
 * the launching intent, then getData requests the project comment on an IO thread and hands the
 * result to setNewData on the main thread. setNewData fills the header text fields, two vertical
 * lists (delivery plans and installation pictures), the highlighted complaint tags and three
 * five-star ratings. A loading dialog is shown before the request and dismissed from onComplete or
 * onError. The only shared state is the three fields filled from the intent, which the request
 * reads.
 */
package com.soldelor.enterprise.project.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.blankj.ALog
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.adapter.ProjectImplementaAdapter
import com.soldelor.enterprise.project.adapter.ProjectPictureAdapter
import com.soldelor.enterprise.project.bean.ProjectCommentModel
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.project.utils.UserInfoUtil

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_evaluation_module.*

class EvaluationModuleActivity : AppCompatActivity() {
    var currentContractId = 0
    // Sent with phone in the comment request; it stays 0 when the launching intent has no
    // "contractId" extra.
    var contractId = 0
        // Starts empty and is overwritten in onCreate before getData uses it.
        var phone:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evaluation_module)
        currentContractId = intent.getIntExtra("currentContractId", 0)
        contractId = intent.getIntExtra("contractId", 0)
        // getStringExtra returns null when the extra is absent, so the !! makes the activity throw
        // at startup unless the caller supplies "phone".
        phone = intent.getStringExtra("phone")!!
        // Runs after setContentView, because the callbacks write straight into the layout's
        // synthetic views.
        getData()
        back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })
    }

    private fun getData() {
        TipsDialogUtils.showDialog(this,"")
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // lets onNext touch views directly; the base URL is trimmed of surrounding whitespace
        // first.
        RetroFactory.getInstance()
                .apiGetProjectComment(UserInfoUtil.getErp_url().trim(), contractId, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ProjectCommentModel> {
                    override fun onComplete() {
                        TipsDialogUtils.dialogDissmiss()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(model: ProjectCommentModel) {
                        // Code 0 is the only success case; any other code shows a "no data yet"
                        // toast and leaves the views at their layout defaults. The dialog still
                        // closes in onComplete.
                        if (model.getCode() == 0) {
                            setNewData(model.getData()!!)
                        } else {
                            ToastUtil.showToast("暂无数据")
                        }

                    }

                    // Failure is only logged and the dialog closed; the user sees no message.
                    override fun onError(e: Throwable) {
                        ALog.d(e.toString())
                        TipsDialogUtils.dialogDissmiss()
                    }
                })
    }

    // Sections are filled in a fixed order, and each !! throws when the server omits that section.
    // For example, a null projectPicture leaves the tags and ratings unfilled while the header and
    // delivery plans are already shown.
    private fun setNewData(data: ProjectCommentModel.DataBean) {
        image.setImageURI(data.projectInfo.shareImage)
        projectManager.text = data.projectInfo.projectManager
        designer.text = data.projectInfo.designer
        customerservice.text = data.projectInfo.customerservice
        engineeringManager.text = data.projectInfo.engineeringManager
        startDate.text = data.projectInfo.startDate
        //发货安排
        serDataProjectImplementation(data.process.deliveryPlans!!)
        //安装照片
        serDataProjectPicture(data.projectPicture!!)
        //客服评价
        updateUiForService(data.comment_tag!!)
        //用户评价
        updateUiForComment(data.comment!!)
    }

    // Each rating turns its first n stars red by walking 1..n. For managerSatisfaction = 3, stars
    // 1–3 get star_r and stars 4–5 keep their layout image. A rating of 0 or less gives an empty
    // range and changes nothing. Values above 5 match no branch beyond the fifth star, so they
    // show as five.
    private fun updateUiForComment(comment: ProjectCommentModel.DataBean.CommentBean?) {
        //反馈意见
        feedbackContent.text = comment!!.feedbackContent
        val managerSatisfaction = comment.managerSatisfaction
        for (j in 1..managerSatisfaction) {
            when (j) {
                1 -> managerSatisfaction1.setBackgroundResource(R.mipmap.star_r)
                2 -> managerSatisfaction2.setBackgroundResource(R.mipmap.star_r)
                3 -> managerSatisfaction3.setBackgroundResource(R.mipmap.star_r)
                4 -> managerSatisfaction4.setBackgroundResource(R.mipmap.star_r)
                5 -> managerSatisfaction5.setBackgroundResource(R.mipmap.star_r)
            }
        }
        // Same star rule as the manager rating, applied to the designer row.
        val designerSatisfaction = comment.designerSatisfaction
        for (j in 1..designerSatisfaction) {
            when (j) {
                1 -> designerSatisfaction1.setBackgroundResource(R.mipmap.star_r)
                2 -> designerSatisfaction2.setBackgroundResource(R.mipmap.star_r)
                3 -> designerSatisfaction3.setBackgroundResource(R.mipmap.star_r)
                4 -> designerSatisfaction4.setBackgroundResource(R.mipmap.star_r)
                5 -> designerSatisfaction5.setBackgroundResource(R.mipmap.star_r)
            }
        }
        // Same star rule again, for the overall row.
        val overallSatisfaction = comment.overallSatisfaction
        for (j in 1..overallSatisfaction) {
            when (j) {
                1 -> overallSatisfaction1.setBackgroundResource(R.mipmap.star_r)
                2 -> overallSatisfaction2.setBackgroundResource(R.mipmap.star_r)
                3 -> overallSatisfaction3.setBackgroundResource(R.mipmap.star_r)
                4 -> overallSatisfaction4.setBackgroundResource(R.mipmap.star_r)
                5 -> overallSatisfaction5.setBackgroundResource(R.mipmap.star_r)
            }
        }
    }

    // Each tag code from "001" to "006" maps to one fixed TextView. A selected tag gets the
    // activity_evaluation_txt background and red text (247, 84, 81); an unselected tag gets the
    // gray background and gray text (102, 102, 102). Because the test is == true, a null
    // isHasSelected counts as unselected. Unknown codes are skipped, and when a code appears twice
    // the later entry decides the look.
    private fun updateUiForService(commentTag: List<ProjectCommentModel.DataBean.CommentTagBean>) {
        for (i in commentTag.indices) {
            when (commentTag[i].tagCode) {
                "001" -> {
                    many_installations.setBackgroundResource(if (commentTag[i].isHasSelected == true) R.drawable.activity_evaluation_txt else R.drawable.activity_evaluation_txt_gay)
                    many_installations.setTextColor(if (commentTag[i].isHasSelected == true) Color.rgb(247, 84, 81) else Color.rgb(102, 102, 102))
                }
                "002" -> {
                    dissatisfied.setBackgroundResource(if (commentTag[i].isHasSelected == true) R.drawable.activity_evaluation_txt else R.drawable.activity_evaluation_txt_gay)
                    dissatisfied.setTextColor(if (commentTag[i].isHasSelected == true) Color.rgb(247, 84, 81) else Color.rgb(102, 102, 102))
                }
                "003" -> {
                    uncleaned.setBackgroundResource(if (commentTag[i].isHasSelected == true) R.drawable.activity_evaluation_txt else R.drawable.activity_evaluation_txt_gay)
                    uncleaned.setTextColor(if (commentTag[i].isHasSelected == true) Color.rgb(247, 84, 81) else Color.rgb(102, 102, 102))
                }
                "004" -> {
                    design_error.setBackgroundResource(if (commentTag[i].isHasSelected == true) R.drawable.activity_evaluation_txt else R.drawable.activity_evaluation_txt_gay)
                    design_error.setTextColor(if (commentTag[i].isHasSelected == true) Color.rgb(247, 84, 81) else Color.rgb(102, 102, 102))
                }
                "005" -> {
                    missing_order.setBackgroundResource(if (commentTag[i].isHasSelected == true) R.drawable.activity_evaluation_txt else R.drawable.activity_evaluation_txt_gay)
                    missing_order.setTextColor(if (commentTag[i].isHasSelected == true) Color.rgb(247, 84, 81) else Color.rgb(102, 102, 102))
                }
                "006" -> {
                    unreasonable_design.setBackgroundResource(if (commentTag[i].isHasSelected == true) R.drawable.activity_evaluation_txt else R.drawable.activity_evaluation_txt_gay)
                    unreasonable_design.setTextColor(if (commentTag[i].isHasSelected == true) Color.rgb(247, 84, 81) else Color.rgb(102, 102, 102))
                }
            }
        }
    }

    // The installation pictures go into a vertical list, with each row inflated from
    // project_pictures_item.
    private fun serDataProjectPicture(projectPicture: List<ProjectCommentModel.DataBean.ProjectPictureBean>) {
        recyclerView_project_picture.adapter = ProjectPictureAdapter(R.layout.project_pictures_item, projectPicture)
        recyclerView_project_picture.layoutManager = LinearLayoutManager(this)
    }

    // The delivery plans go into a vertical list, with each row inflated from
    // project_implemntta_item.
    private fun serDataProjectImplementation(process: List<ProjectCommentModel.DataBean.ProcessBean.DeliveryPlansBean>) {
        val deliveryPlansAdapter = ProjectImplementaAdapter(R.layout.project_implemntta_item, process)
        project_implementation.adapter = deliveryPlansAdapter
        project_implementation.layoutManager = LinearLayoutManager(this)

    }
}
