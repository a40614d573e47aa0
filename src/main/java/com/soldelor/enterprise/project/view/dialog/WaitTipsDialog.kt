/*
 * A wait dialog whose text is set from the constructor argument during init, before it is ever
 * shown.
 */
package com.soldelor.enterprise.project.view.dialog

import android.content.Context
import com.soldelor.enterprise.proder.ui.view.WaitDialog

/**
 * 加载中提示框，即 proder 的 WaitDialog 加上初始文字。
 */
class WaitTipsDialog(context: Context, theme: Int, tips: String) : WaitDialog(context, theme) {
    init {
        setWaitText(tips)
    }
}
