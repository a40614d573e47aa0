/*
 * Shows a bottom-anchored dialog where the user writes a comment for the delivery plan given by
 * deliveryPlanId and sends it. onCreate sets the layout, stretches the window to full width at the
 * bottom with the keyboard shown, and wires up the send and cancel buttons. Send rejects empty
 * text, shows a progress dialog, and posts the comment through add_comment on an io thread,
 * handling results on the main thread. On success it sends a broadcast carrying deliveryPlanId,
 * then closes the progress dialog, the keyboard and itself.
 */
package com.soldelor.enterprise.project.view.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatDialog
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import com.blankj.ALog
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.bean.GrabSheetModel
import com.soldelor.enterprise.project.http.RetroFactory
import com.soldelor.enterprise.project.utils.InputMethodManagerUtils
import com.soldelor.enterprise.project.utils.TipsDialogUtils
import com.soldelor.enterprise.project.utils.ToastUtil
import com.soldelor.enterprise.project.utils.UserInfoUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CommentPopup(context: Context, theme: Int, var deliveryPlanId: Int) : AppCompatDialog(context, theme) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.popup_comment)
        // The window is present once the dialog is being created, which makes the non-null
        // assertion hold here.
        val window: Window = window!!
        // Clearing the decor padding lets the MATCH_PARENT width below reach the screen edges.
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
        // The soft keyboard opens together with the dialog so the user can type at once.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        val send = findViewById<TextView>(R.id.send)
        send.setOnClickListener {
            // Only exactly empty text is rejected, so text made of spaces alone passes and gets
            // sent.
            if (findViewById<EditText>(R.id.content).text.toString() == "") {
                ToastUtil.showToast("请填写评论")
                return@setOnClickListener
            }
            // The progress dialog stays up until onComplete or onError closes it.
            TipsDialogUtils.showDialog(context,"")
            // The request sends the typed text, the stored user phone, the constant 1 and
            // deliveryPlanId, in that order.
            RetroFactory.getInstance()
                    .add_comment(findViewById<EditText>(R.id.content).text.toString(),
                            UserInfoUtil.getUserPhone(),
                            1,
                            deliveryPlanId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object :Observer<GrabSheetModel>{
                        // Runs only after a successful request, so the broadcast with action
                        // com.soldelor.enterprise.project.ui.comment and extra deliveryPlanId
                        // fires only when the comment went through.
                        override fun onComplete() {
                            context.sendBroadcast(
                                Intent("com.soldelor.enterprise.project.ui.comment")
                                .putExtra("deliveryPlanId",deliveryPlanId))
                            TipsDialogUtils.dialogDissmiss()
                            InputMethodManagerUtils.hideSoftKeyboard(send)
                            dismiss()
                        }

                        override fun onSubscribe(d: Disposable) {
                        }

                        // Each response shows the server's msg text, whatever its result.
                        override fun onNext(model: GrabSheetModel) {
                            ToastUtil.showToast(model.msg)
                        }

                        // A failed request is shown and only the progress closes; this dialog
                        // keeps the comment for another try.
                        override fun onError(e: Throwable) {
                            ALog.d(e.toString())
                            // Falls back to the fixed failure text when the exception has no
                            // message.
                            ToastUtil.showToast(e.message ?: "评论失败")
                            TipsDialogUtils.dialogDissmiss()
                        }
                    })
        }
        val cancel = findViewById<TextView>(R.id.cancel)
        cancel.setOnClickListener {
            // The send view supplies the window token used to hide the keyboard before the dialog
            // closes.
            InputMethodManagerUtils.hideSoftKeyboard(send)
            dismiss()
        }
    }
}
