/*
 * Holds one shared wait dialog: showDialog shows a new one, and dialogDissmiss dismisses the
 * latest.
 */
package com.soldelor.enterprise.project.utils

import android.content.Context
import com.soldelor.enterprise.R
import com.soldelor.enterprise.project.view.dialog.WaitTipsDialog

object TipsDialogUtils {
    var dialog: WaitTipsDialog? = null
    fun showDialog(context: Context, tips: String) {
        // This replaces the stored reference, so only the newest dialog can be dismissed.
        dialog = WaitTipsDialog(context, R.style.dialog, tips)

        dialog!!.show()
    }


    fun dialogDissmiss() {
        if (dialog != null)
            dialog!!.dismiss()
    }
}
