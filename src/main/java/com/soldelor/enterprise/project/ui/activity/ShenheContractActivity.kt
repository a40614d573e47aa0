/*
 * Shows one appointment's contract for review and lets the user submit a verdict or ask to change
 * its discount package. onCreate reads appointId and packageStatus from the launching intent,
 * wires the views and calls getData. getData fills the views from the response and picks the
 * visible sections and buttons from the returned status and packageStatus. The agree and refuse
 * buttons call check with status 1 or 4; check sends the review text, remarks, payment ratio and
 * an optional discount, then closes the screen whether the request succeeds or fails. getWorkday
 * and updateSpecialOfferType use the second service instance, and the latter runs only after the
 * user confirms in a dialog.
 */
package com.soldelor.enterprise.project.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.blankj.ALog
import com.bumptech.glide.Glide
import com.soldelor.enterprise.R
import com.soldelor.enterprise.proder.api.model.DiscountsModel
import com.soldelor.enterprise.proder.api.model.ErpResult
import com.soldelor.enterprise.proder.ui.view.bigimageview.ShowBigImageContainer
import com.soldelor.enterprise.proder.util.LogUtil
import com.soldelor.enterprise.project.adapter.YuedingContractDiscountAdapter
import com.soldelor.enterprise.project.bean.YuedingContractAgreementBean
import com.soldelor.enterprise.project.bean.YuedingContractDetailsBean
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.project.utils.UserInfoUtil
import com.soldelor.enterprise.project.view.dialog.CommentTipsDialog
import com.soldelor.enterprise.project.view.dialog.SelectRatioDialog

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_yueding_contract.*

class ShenheContractActivity : AppCompatActivity() {
    // Defaults to 0 when the intent carries no "appointId" extra; the value is sent as-is in every
    // request this screen makes.
    var appointId = 0
    // Created in onCreate with an empty list before getData runs, so it exists when the response
    // replaces its data.
    lateinit var adapter: YuedingContractDiscountAdapter
    // Assigned only when a detail response arrives; reading it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var model: YuedingContractDetailsBean
    // When this is 1, getData shows the change-discount button for statuses 1, 2 and 3; for status
    // 2 it also hides the agree and refuse buttons.
    var packageStatus: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yueding_contract)
        appointId = intent.getIntExtra("appointId", 0)
        findViewById<TextView>(R.id.decoration_title).text = "合同审核"
        adapter = YuedingContractDiscountAdapter(R.layout.item_discount, ArrayList())
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(this)
        back.setOnClickListener {
            onBackPressed()
        }
        // The 1 and 4 passed here are the same values getData tests on the returned status.
        btn_shenhe_agree.setOnClickListener {
            check(1)
        }
        btn_shenhe_refuse.setOnClickListener {
            check(4)
        }
        // Hidden by default; getData makes it visible only for statuses 1, 2 and 3 when
        // packageStatus is 1.
        ll_ok.visibility = View.GONE
        // Read before getData is called, because the response handler branches on it.
        packageStatus = intent.getIntExtra("packageStatus", 0)
        btn_ok.setOnClickListener { updateSpecialOfferType() }
        getData()
    }

    // A blank review opinion stops here with a toast, and no request is sent; remarks may be
    // empty.
    private fun check(status: Int) {
        val remarks = ed_remark1.text.toString()
        val shenheyijian = ed_shenheyijian.text.toString()
        if (shenheyijian.isBlank()) {
            ToastUtil.showToast("审核意见不可为空！")
            return
        }
        var selectRatio = ""
        // Reverses the format getData writes into this view, so "(3；7)" becomes "3;7". An empty
        // view sends an empty ratio.
        if (paymentProportion.text.isNotEmpty()) {
            selectRatio = paymentProportion.text.toString()
                .replace("(", "")
                .replace(")", "")
                .replace("；", ";")
        }
        // An empty discount field, or one holding only the currency sign, uses the to_review
        // overload that takes no discount amount.
        if (ed_discountprice.text.toString().removePrefix("￥").isEmpty()) {
            // Sent with the phone number of the signed-in user and the status chosen by the button
            // that called check.
            RetroFactory.getInstance().to_review(appointId, shenheyijian, UserInfoUtil.getUserPhone(), status, remarks, selectRatio)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<YuedingContractAgreementBean> {
                    // Calls onComplete, so the screen also closes after a failed submission once
                    // the error has been shown.
                    override fun onError(e: Throwable) {
                        ToastUtil.showToast(e.toString())
                        onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(contractModel: YuedingContractAgreementBean) {
                        // Shows the response's data as text; the completion that follows closes
                        // the screen.
                        ToastUtil.showToast(contractModel.data.toString())
                    }

                    override fun onComplete() {
                        finish()
                    }

                })
        } else {
            // the loaded discount text starts with a currency sign, which is skipped; an amount typed
            // over it has none. Text that is still no number (such as ".") is refused.
            val discount = ed_discountprice.text.toString().removePrefix("￥").toFloatOrNull()
            // A refused amount returns before any request, so the screen stays open for
            // correction.
            if (discount == null) {
                ToastUtil.showToast("优惠金额格式不正确")
                return
            }
            // This overload takes the discount as a Float placed between the phone number and the
            // status.
            RetroFactory.getInstance()
                .to_review(appointId, shenheyijian, UserInfoUtil.getUserPhone(), discount, status, remarks, selectRatio)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<YuedingContractAgreementBean> {
                    // As in the other branch, a failure still ends in finish through onComplete.
                    override fun onError(e: Throwable) {
                        ToastUtil.showToast(e.toString())
                        onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(contractModel: YuedingContractAgreementBean) {
                        ToastUtil.showToast(contractModel.data.toString())
                    }

                    override fun onComplete() {
                        finish()
                    }

                })
        }
    }


    // Requests the review details for appointId and the user's position id. Only a response whose
    // code is 0 fills the views; any other code leaves the layout as inflated.
    private fun getData() {
        RetroFactory.getInstance().get_review_info(appointId, UserInfoUtil.getEmployeePositionId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<YuedingContractDetailsBean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(contractModel: YuedingContractDetailsBean) {
                    LogUtil.d("!!!", contractModel.toString())
                    // Stored before the code check, so a response with a non-zero code is also
                    // kept.
                    model = contractModel
                    if (contractModel.code == 0) {
                        // Opens WebActivity with the contract link passed under the "url" extra.
                        ll_contract_content.setOnClickListener {
                            val intent = Intent(this@ShenheContractActivity, WebActivity::class.java)
                            intent.putExtra("url",contractModel.data.contarctLink)
                            startActivity(intent)
                        }
                        tv_address.text = contractModel.data.address
                        tv_name.text = contractModel.data.customerName
                        tv_phone.text = contractModel.data.customerPhone
                        tv_contract_type.text = contractModel.data.contractGenre
                        tv_total_price.text = "¥" + contractModel.data.price
                        // Marks as selected the package whose package_id equals selectPackageId,
                        // and each detail whose detail_id matches any entry in
                        // selectPackageDetail. This runs before setNewData so the adapter already
                        // sees the flags.
                        contractModel.data.discountPackage.forEach { data ->
                            if (data.package_id == contractModel.data.selectPackageId) {
                                data.selected = true
                            }
                            data.detail.forEach { item ->
                                contractModel.data.selectPackageDetail.forEach {
                                    if (item.detail_id == it.detail_id) {
                                        item.selected = true
                                    }
                                }
                            }
                        }
                        adapter.setNewData(contractModel.data.discountPackage)

                        // For example "3;7" is shown as "(3；7)"; an empty value leaves the view's
                        // existing text untouched.
                        if (contractModel.data.paymentProportion.isNotEmpty()) {
                            var payment = contractModel.data.paymentProportion.replace(";", "；")
                            findViewById<TextView>(R.id.paymentProportion).text = "(" + payment + ")"
                        }
                        deposit_code.text = contractModel.data.downPaymentTicketCode
                        deposit_money.text = contractModel.data.downPaymentTicketPrice
                        // Loads the down-payment ticket picture from its URL into the image view.
                        Glide.with(this@ShenheContractActivity)
                            .load(contractModel.data.downPaymentTicketPic)
                            .into(deposit_picture)
                        start_date.text = contractModel.data.startWorkDate
                        end_date.text = contractModel.data.endWorkDate
                        // The work-day count is requested only when a start date is present; the
                        // end date is passed without a check.
                        if (contractModel.data.startWorkDate.isNotEmpty()) {
                            getWorkday(contractModel.data.startWorkDate, contractModel.data.endWorkDate)
                        }
                        // Joins the solution names with commas and no leading comma, counting so
                        // only the first name is taken bare: ["A", "B"] gives "A,B", and an empty
                        // list gives "".
                        var solution_name = ""
                        var index = 0
                        contractModel.data.solutionName.forEach {
                            index++
                            if (index == 1) {
                                solution_name = it
                            } else {
                                solution_name += "," + it
                            }
                            LogUtil.d("!!!", it)
                        }

                        // Builds the approval text: packageContent on its own line, then the
                        // selected details numbered from 1, one per line, with no newline after
                        // the last. Content "P" with details X and Y gives "P\n1:X\n2:Y".
                        var shenpineirong = ""
                        if (contractModel.data.packageContent.isNotBlank()) {
                            shenpineirong = contractModel.data.packageContent + "\n"
                        }
                        var shenpiIndex = 0
                        contractModel.data.selectPackageDetail.forEach {
                            shenpiIndex++
                            if (shenpiIndex < contractModel.data.selectPackageDetail.size) {
                                shenpineirong += "$shenpiIndex:${it.detail_name}" + "\n"
                            } else {
                                shenpineirong += "$shenpiIndex:${it.detail_name}"
                            }
                        }
                        tv_solution_name.text = solution_name
                        // Status 4 shows the review section read-only, with the remark, discount
                        // and opinion fields disabled and the action buttons hidden.
                        if (contractModel.data.status == 4) {    // 4:驳回
                            ll_remark1.visibility = View.VISIBLE
                            ed_remark1.isEnabled = false
                            ll_yueding.visibility = View.GONE
                            ll_shenhe.visibility = View.VISIBLE
                            ll_btn_shenhe.visibility = View.GONE
                            ed_discountprice.isEnabled = false
                            ll_ed_discountprice.background = null
                            ed_shenheyijian.isEnabled = false
                            ll_ed_shenheyijian.background = null
                            // The small threshold treats a zero or near-zero discount as none and
                            // hides its row. Otherwise the amount is shown with the "￥" prefix
                            // that check later strips.
                            if (contractModel.data.discounts > 0.00000001) {
                                ed_discountprice.setText("￥" + contractModel.data.discounts)
                            } else {
                                ll_discountprice.visibility = View.GONE
                            }
                            ll_btn_shenhe.visibility = View.GONE
                            add_picture.visibility = View.GONE
                        } else if (contractModel.data.status == 3) {
                            ll_yueding.visibility = View.GONE
                            ll_shenhe.visibility = View.GONE
                            ll_btn_shenhe.visibility = View.GONE
                            add_picture.visibility = View.GONE
                            if (packageStatus == 1) {
                                ll_ok.visibility = View.VISIBLE
                                btn_ok.text = "更改合同优惠"
                            }
                        } else if (contractModel.data.status == 2) {
                            ll_remark1.visibility = View.VISIBLE
                            ll_shenhe.visibility = View.VISIBLE
                            ll_ed_discountprice.background = null
                            // The prefilled amount stays editable here, so check submits it
                            // unchanged unless the user edits it. When the row is hidden the field
                            // stays empty and check uses the overload without a discount.
                            if (contractModel.data.discounts > 0.00000001) {
                                ed_discountprice.setText("￥" + contractModel.data.discounts)
                            } else {
                                ll_discountprice.visibility = View.GONE
                            }

                            add_picture.visibility = View.GONE
                            ll_compensation.setOnClickListener { selectRatio() }
                            // With packageStatus 1 the change-discount button replaces the agree
                            // and refuse buttons.
                            if (packageStatus == 1) {
                                ll_ok.visibility = View.VISIBLE
                                btn_ok.text = "更改合同优惠"
                                ll_btn_shenhe.visibility = View.GONE
                            } else {
                                ll_btn_shenhe.visibility = View.VISIBLE
                            }
                        } else if (contractModel.data.status == 1) { // 1:审核通过
                            ll_remark1.visibility = View.VISIBLE
                            ed_remark1.isEnabled = false
                            ll_yueding.visibility = View.GONE
                            ll_shenhe.visibility = View.VISIBLE
                            add_picture.visibility = View.GONE
                            ed_discountprice.isEnabled = false
                            ll_ed_discountprice.background = null
                            ll_btn_shenhe.visibility = View.GONE
                            ed_shenheyijian.isEnabled = false
                            ll_ed_shenheyijian.background = null
                            if (contractModel.data.discounts > 0.00000001) {
                                ed_discountprice.setText("￥" + contractModel.data.discounts)
                            } else {
                                ll_discountprice.visibility = View.GONE
                            }
                            if (packageStatus == 1) {
                                ll_ok.visibility = View.VISIBLE
                                btn_ok.text = "更改合同优惠"
                            }
                        }
                        // Appends the remark to both remark fields. A blank remark hides the
                        // read-only remark row even when the status branch above made it visible.
                        if (contractModel.data.remark.isNotBlank()) {
                            ed_remark.text.append(contractModel.data.remark)
                            ed_remark1.text.append(contractModel.data.remark)
                        } else {
                            ll_remark1.visibility = View.GONE
                        }
                        // The section is hidden when there is neither package content nor any
                        // selected detail.
                        if (shenpineirong.isNotBlank()) {
                            tv_shenpineirong.text = shenpineirong
                            ll_shenpineirong.visibility = View.VISIBLE
                        } else {
                            ll_shenpineirong.visibility = View.GONE
                        }
                        // A stored opinion fills the field. Without one, statuses 4 and 1 hide the
                        // section, while status 2 keeps it open for input.
                        if (contractModel.data.checkNote.isNotBlank()) {
                            ed_shenheyijian.setText(contractModel.data.checkNote)
                        } else if (contractModel.data.status == 4 || contractModel.data.status == 1) {
                            ll_shenpiyijian.visibility = View.GONE
                        }

                        // Tapping does nothing when the ticket picture URL is blank.
                        ll_deposit_picture.setOnClickListener {
                            if (contractModel.data.downPaymentTicketPic.isNotBlank()) {
                                showLargePicture(contractModel.data.downPaymentTicketPic)
                            }
                        }
                    }

                }

                // Logs the error and shows a toast; the onComplete it calls does nothing, so the
                // screen stays open with the layout as inflated.
                override fun onError(e: Throwable) {
                    ALog.d(e.toString())
                    ToastUtil.showToast("获取数据失败")
                    onComplete()
                }

                override fun onComplete() {

                }

            })
    }

    // Requests the number of working days between the two dates and shows it only when the
    // result's status is true.
    fun getWorkday(startDay: String, endDay: String) {
        RetroFactory.getErpInstance().getWorkDay(startDay, endDay)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ErpResult> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(erpResult: ErpResult) {

                    if (erpResult.status) {
                        // The count arrives as a Double and is truncated for display, so 5.0 shows
                        // as 5.
                        val workday = erpResult.info as Double
                        findViewById<TextView>(R.id.workday).text = "${workday.toInt()}个工作日"

                    }
                }

                // Failures are only logged, and the work-day text keeps its previous value.
                override fun onError(e: Throwable) {
                    Log.d("Yueding", e.toString())
                }


                override fun onComplete() {
                }
            })
    }

    // The dialog is given the paymentProportion view itself; check reads that view's text when the
    // review is submitted.
    fun selectRatio() {
        val selectRatioDialog = SelectRatioDialog(this, paymentProportion)
        selectRatioDialog.show()
    }

    // Opens the image viewer with a one-item list, starting at position 0.
    fun showLargePicture(url: String) {
        val list: ArrayList<String> = ArrayList()
        list.add(url)
        val intent = Intent(this, ShowBigImageContainer::class.java)
        intent.putExtra("position", 0)
        intent.putStringArrayListExtra("list", list)
        startActivity(intent)
    }

    // Asks for confirmation before requesting the discount-package change for appointId.
    // Cancelling only dismisses the dialog.
    private fun updateSpecialOfferType() {
        val dialog = CommentTipsDialog(this, R.style.dialog, "确定更改优惠包？")
        dialog.show()
        dialog.setListener(object : CommentTipsDialog.OnRightAndLeftClickListener {
            override fun onClickLeft(commentTipsDialog: CommentTipsDialog) {
                commentTipsDialog.dismiss()
            }

            override fun onClickRight(commentTipsDialog: CommentTipsDialog) {
                RetroFactory.getErpInstance().updateSpecialOfferType(appointId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<DiscountsModel> {
                        override fun onSubscribe(d: Disposable) {

                        }

                        // On success, dismisses the dialog, shows the returned info and closes the
                        // screen.
                        override fun onNext(discountsModel: DiscountsModel) {
                            commentTipsDialog.dismiss()
                            Toast.makeText(this@ShenheContractActivity, discountsModel.info, Toast.LENGTH_LONG).show()
                            finish()
                        }

                        override fun onError(e: Throwable) {
                            // On failure, only shows the error message; the dialog stays open, so
                            // the user can confirm again or cancel.
                            Toast.makeText(this@ShenheContractActivity, e.localizedMessage, Toast.LENGTH_LONG).show()
                        }

                        override fun onComplete() {

                        }

                    })
            }
        })
    }
}
