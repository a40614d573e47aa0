/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a text box for editing an
 * order's share description. On send, non-empty text is posted with the order id and delivery plan
 * code through RetroFactory. The request runs on the io scheduler and its results are delivered on
 * the main thread. On success, the dialog broadcasts a fixed action, closes the loading dialog,
 * hides the keyboard and dismisses itself. On failure, it shows a message and stays open. Cancel
 * only hides the keyboard and dismisses.
 */
package com.soldelor.enterprise.project.view.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatDialog
import android.view.Gravity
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

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class EditTextPopup(context: Context, themeResId: Int, var constructionOrderId: Int, var deliveryPlanCode: String, description: String) : AppCompatDialog(context, themeResId) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.popup_comment);

        val window = this.window!!
        // The decor view's default padding is removed so that the MATCH_PARENT width below really
        // reaches both screen edges.
        window.decorView.setPadding(0, 0, 0, 0);
        val lp = window.attributes;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高度
        lp.gravity = Gravity.BOTTOM;
        window.attributes = lp;
        // Asks for the soft keyboard to be visible as soon as the dialog's window appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        findViewById<TextView>(R.id.send).setOnClickListener {
            // Only an exactly empty string is rejected; text made of spaces still gets sent.
            if (findViewById<EditText>(R.id.content).text.toString() == "") {
                ToastUtil.showToast("内容不可为空!")
                return@setOnClickListener
            }
            // The loading dialog is closed in onComplete on success, and in onError on failure,
            // which keeps this dialog and its text open for another try.
            TipsDialogUtils.showDialog(context, "")
            RetroFactory.getInstance().editShareDescription(constructionOrderId, deliveryPlanCode, findViewById<EditText>(R.id.content).text.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<GrabSheetModel> {
                        override fun onComplete() {
                            // Receivers registered for this action string are told that the
                            // description changed; this is sent before the dialog goes away.
                            context.sendBroadcast(Intent("com.soldelor.enterprise.project.ui.comment"))
                            TipsDialogUtils.dialogDissmiss()
                            // The keyboard is hidden through a view in this dialog while it is
                            // still attached, which is why this comes before dismiss().
                            InputMethodManagerUtils.hideSoftKeyboard(findViewById(R.id.send))
                            dismiss()
                        }

                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(t: GrabSheetModel) {
                            // Shows the server's msg for each emitted model; the success path
                            // itself then runs in onComplete.
                            ToastUtil.showToast(t.msg)
                        }

                        override fun onError(e: Throwable) {
                            ALog.d(e.toString())
                            // Uses the fixed failure text when the exception carries no message.
                            ToastUtil.showToast(e.message ?: "修改失败")
                            TipsDialogUtils.dialogDissmiss()
                        }

                    })


        }
        // Unlike send, this makes no request and sends no broadcast.
        findViewById<TextView>(R.id.cancel).setOnClickListener {
            InputMethodManagerUtils.hideSoftKeyboard(findViewById(R.id.send))
            dismiss()
        }
    }
}
