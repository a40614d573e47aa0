/*
 * Confirms a customer's details from a dialog with a note field. On confirm, the note and the
 * stored customer code go to confirm_user. Success shows a toast and, when the dialog sits on a
 * ClientInformationActivity, reloads that screen's data. A failure shows the error message. The
 * dialog closes only when the request completes, so it stays open after an error.
 */
package com.soldelor.enterprise.project.view.dialog

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatDialog
import android.widget.EditText
import android.widget.TextView

import com.soldelor.enterprise.R
import com.soldelor.enterprise.proder.ui.activity.microdecoration.service.MicroDecorationApi
import com.soldelor.enterprise.project.bean.ConfirmUserModel
import com.soldelor.enterprise.project.ui.activity.ClientInformationActivity
import com.soldelor.enterprise.project.utils.ToastUtil

import io.reactivex.observers.DisposableObserver

/**
 * 确认客户信息：可填写备注，确定后提交 confirm_user(customerCode, note)。
 * 用法：ModifyUserInfoDialog.Builder(ctx).build()，显示前先 setCutomerCode。
 */
class ModifyUserInfoDialog private constructor(private val host: Context) : AppCompatDialog(host, R.style.dialog) {

    /**
     * Stays 0 until setCutomerCode is called. It is read when confirm is tapped, so it must be set
     * before then.
     */
    private var customerCode = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_modify_user_info)
        // The views exist only after onCreate runs, which happens on the first show. The `!!`
        // calls throw if the layout lacks any of these ids.
        findViewById<TextView>(R.id.modify_cancel)!!.setOnClickListener { dismiss() }
        // Each tap starts another request, so two quick taps send the note twice.
        findViewById<TextView>(R.id.modify_confirm)!!.setOnClickListener {
            val note = findViewById<EditText>(R.id.modify_note)!!.text.toString()
            MicroDecorationApi.getInstance().confirm_user(object : DisposableObserver<ConfirmUserModel>() {
                override fun onNext(t: ConfirmUserModel) {
                    ToastUtil.showToast("客户信息已确认")
                    // 重新加载客户信息, 确认按钮随之隐藏
                    (host as? ClientInformationActivity)?.run { presenter.getData(phone, customerCode) }
                }

                override fun onError(e: Throwable) {
                    ToastUtil.showToast(e.message ?: "确认失败")
                }

                // RxJava calls onComplete only after success, never after onError, so a failed
                // request leaves the dialog open for another try.
                override fun onComplete() {
                    dismiss()
                }
            }, customerCode, note)
        }
    }

    fun setCutomerCode(customerCode: Int) {
        this.customerCode = customerCode
    }

    class Builder(private val context: Context) {
        fun build() = ModifyUserInfoDialog(context)
    }
}
