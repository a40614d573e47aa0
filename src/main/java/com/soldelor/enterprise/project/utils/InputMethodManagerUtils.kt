/*
 * Hides the soft keyboard for whatever window holds the given view.
 */
package com.soldelor.enterprise.project.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object InputMethodManagerUtils {

    //隐藏软键盘
    fun hideSoftKeyboard(view: View?) {
        // A null view, such as when no view has focus, is ignored.
        if (view == null) return
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
