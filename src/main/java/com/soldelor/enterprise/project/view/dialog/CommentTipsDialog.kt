/*
 * Shows a fixed message in a modal dialog with left and right buttons. Each button passes the
 * dialog itself to the caller's listener, which decides what happens and whether to dismiss. Call
 * setListener before the dialog is shown: the click handlers read the lateinit listener, and an
 * unset one throws when tapped.
 */
package com.soldelor.enterprise.project.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.app.AppCompatDialog
import android.widget.TextView

import com.soldelor.enterprise.R

class CommentTipsDialog(context: Context, theme: Int, var tips: String) : AppCompatDialog(context, theme) {

    private lateinit var mClickListener: OnRightAndLeftClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_commen);
        this.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Only an outside tap is blocked; the dialog's default cancelable setting is unchanged, so
        // Back can still close it.
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.left).setOnClickListener { mClickListener.onClickLeft(this) }
        findViewById<TextView>(R.id.right).setOnClickListener { mClickListener.onClickRight(this) }
        findViewById<TextView>(R.id.txt).setText(tips)
    }

    fun setListener(listener: OnRightAndLeftClickListener) {
        mClickListener = listener
    }

    interface OnRightAndLeftClickListener {
        fun onClickRight(dialog: CommentTipsDialog)
        fun onClickLeft(dialog: CommentTipsDialog)
    }
}
