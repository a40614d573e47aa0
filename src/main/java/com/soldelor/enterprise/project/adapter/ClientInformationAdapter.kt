/*
 * Binds a list of Client entries into rows that show the entry's name and an icon picked from that
 * name, and turns each row into a launcher for a customer screen. The name alone decides both the
 * icon in setBackground and the target in the click listener, so the two chains must list the same
 * names to stay in step. The phone, customerCode, currentContractId and contractCount given at
 * construction are shared by every row and passed on as intent extras. getEvaluationModuleData
 * takes a separate path: it requests project comment data and opens the evaluation screen only
 * when the reply code is 0.
 */
package com.soldelor.enterprise.project.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.blankj.ALog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soldelor.enterprise.R
import com.soldelor.enterprise.proder.util.LogUtil
import com.soldelor.enterprise.project.bean.Client
import com.soldelor.enterprise.project.bean.ProjectCommentModel
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.ui.activity.CollectionActivity
import com.soldelor.enterprise.project.ui.activity.ContractListActivity
import com.soldelor.enterprise.project.ui.activity.ContractListActivity2
import com.soldelor.enterprise.project.ui.activity.EvaluationModuleActivity
import com.soldelor.enterprise.project.ui.activity.MaterialTypeActivity
import com.soldelor.enterprise.project.ui.activity.ReceiptActivity
import com.soldelor.enterprise.project.ui.activity.ReservationActiviy
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.project.utils.UserInfoUtil
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 客户信息适配器
 */
class ClientInformationAdapter(
    layoutResId: Int,
    list: ArrayList<Client>,
    phone: String,
    currentContractId: Int,
    contractCount: Int,
    customerCode: Int
) : BaseQuickAdapter<Client, BaseViewHolder>(
    layoutResId,
    list
) {
    /**
     * Constructor values are kept as properties so the click listeners built in convert can read
     * them; every row sees the same values.
     */
    val phone = phone
    val contractCount = contractCount
    val currentContractId = currentContractId
    val customerCode = customerCode
    /**
     * Called for each bound row. A null item leaves the name empty, skips the icon and makes the
     * click listener match no branch, so a click does nothing.
     */
    override fun convert(helper: BaseViewHolder, item: Client?) {
        var imageView = helper.getView<ImageView>(R.id.icon)
        var reOption = helper.getView<RelativeLayout>(R.id.re_option)
        helper.setText(R.id.name, item?.name)
        item?.name?.let { setBackground(imageView, it) }
        // A new listener is set on every bind and replaces the previous one. It captures this
        // row's item, so a recycled view launches for the entry it currently shows.
        reOption.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 订单, 收据, 收款 and 材料 open their screens without any check. 合同, 资料, 进度 and 评价 need
                // contractCount above 0; otherwise a toast is shown and nothing opens.
                if ("订单" == item?.name) {
                    var intent = Intent(mContext, ReservationActiviy::class.java)
                    // This branch and 合同 pass the phone under the key customerAccount, while the
                    // other branches send the same value under the key phone.
                    intent.putExtra("customerAccount", phone)
                    intent.putExtra("customerCode", customerCode)
                    mContext.startActivity(intent)
                } else if ("合同" == item?.name) {
                    if (contractCount > 0) {
                        var intent = Intent(mContext, ContractListActivity::class.java)
                        intent.putExtra("currentContractId", currentContractId)
                        intent.putExtra("customerCode", customerCode)
                        intent.putExtra("customerAccount", phone)
                        // contractId is sent as an empty string here and in the 评价 branch.
                        intent.putExtra("contractId", "")
                        mContext.startActivity(intent)
                    } else {
                        ToastUtil.showToast("暂无合同!")
                    }
                } else if ("资料" == item?.name) {
                    if (contractCount > 0) {
                        // 资料, 进度 and 评价 all open ContractListActivity2 with much the same extras
                        // and differ mainly in index, which is 1, 4 or 5.
                        var intent = Intent(mContext, ContractListActivity2::class.java)
                        intent.putExtra("currentContractId", currentContractId)
                        intent.putExtra("phone", phone)
                        intent.putExtra("customerCode", customerCode)
                        intent.putExtra("index", 1)
                        mContext.startActivity(intent)
                    } else {
                        ToastUtil.showToast("暂无合同可上传资料！")
                    }
                } else if ("进度" == item?.name) {
                    if (contractCount > 0) {
                        LogUtil.d("!!!!!!!1customerCode=", customerCode.toString())
                        var intent = Intent(mContext, ContractListActivity2::class.java)
                        intent.putExtra("currentContractId", currentContractId)
                        intent.putExtra("customerCode", customerCode)
                        intent.putExtra("phone", phone)
                        intent.putExtra("index", 4)
                        mContext.startActivity(intent)
                    } else {
                        ToastUtil.showToast("暂无合同可上传进度！")
                    }
                } else if ("评价" == item?.name) {
                    if (contractCount > 0) {
                        var intent = Intent(mContext, ContractListActivity2::class.java)
                        intent.putExtra("currentContractId", currentContractId)
                        intent.putExtra("customerCode", customerCode)
                        intent.putExtra("phone", phone)
                        intent.putExtra("contractId", "")
                        intent.putExtra("index", 5)
                        mContext.startActivity(intent)
                    } else {
                        ToastUtil.showToast("暂无合同可评价！")
                    }

                } else if ("收据" == item?.name) {
                    var intent = Intent(mContext, ReceiptActivity::class.java)
                    intent.putExtra("customerCode", customerCode)
                    intent.putExtra("phone", phone)
                    mContext.startActivity(intent)
                } else if ("收款" == item?.name) {
                    var intent = Intent(mContext, CollectionActivity::class.java)
                    intent.putExtra("phone", phone)
                    intent.putExtra("customerCode", customerCode)
                    mContext.startActivity(intent)
                } else if ("材料" == item?.name) {
                    // 材料 sends only customerCode.
                    var intent = Intent(mContext, MaterialTypeActivity::class.java)
                    intent.putExtra("customerCode", customerCode)
                    mContext.startActivity(intent)
                }
            }
        })

    }

    /**
     * 设置图片
     */
    private fun setBackground(img: ImageView, name: String) {
        // Starts at 0, so a name that matches no branch passes 0 to setBackgroundResource, which
        // removes the view's background.
        var id: Int = 0
        if ("订单" == name) {
            id = R.mipmap.yuyue
        } else if ("合同" == name) {
            id = R.mipmap.hetong
        } else if ("资料" == name) {
            id = R.mipmap.shigong
        } else if ("进度" == name) {
            id = R.mipmap.jindu
        } else if ("评价" == name) {
            id = R.mipmap.shoucang
        } else if ("收据" == name) {
            // 收据 reuses the same icon as 合同.
            id = R.mipmap.hetong
        } else if ("收款" == name) {
            id = R.mipmap.shouhou
        } else if ("材料" == name) {
            id = R.mipmap.material
        }
        img.setBackgroundResource(id)
    }


    /**
     * 获取项目评价模块数据
     */
    private fun getEvaluationModuleData() {
        // The dialog is shown before the request and is closed only in onError or onComplete, not
        // in onNext.
        TipsDialogUtils.showDialog(mContext, "")
        // The request goes to the ERP base URL from UserInfoUtil with surrounding whitespace
        // trimmed, keyed by currentContractId and phone.
        RetroFactory.getInstance().apiGetProjectComment(
            UserInfoUtil.erp_url.trim(),
            currentContractId,
            phone
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ProjectCommentModel> {
                // Runs on the main thread because of observeOn, so it can start an activity or
                // show a toast directly. Code 0 opens EvaluationModuleActivity; any other code
                // only shows a toast.
                override fun onNext(model: ProjectCommentModel) {
                    if (model.code == 0) {
                        var intent = Intent(mContext, EvaluationModuleActivity::class.java)
                        intent.putExtra("currentContractId", currentContractId)
                        intent.putExtra("phone", phone)
                        intent.putExtra("contractId", "")
                        mContext.startActivity(intent)
                    } else {
                        ToastUtil.showToast("暂无数据")
                    }
                }

                // Errors are only logged; the dialog is dismissed and no message is shown to the
                // user.
                override fun onError(e: Throwable) {
                    ALog.d(e.toString())
                    TipsDialogUtils.dialogDissmiss()
                }

                override fun onComplete() {
                    TipsDialogUtils.dialogDissmiss()
                }

                override fun onSubscribe(d: Disposable) {
                }
            })
    }

}
