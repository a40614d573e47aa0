/*
 * Shows short or long toasts from text or a string resource. All four methods share one Toast
 * built on the application context, so a new message replaces the text of the current toast.
 */
package com.soldelor.enterprise.project.utils

import android.widget.Toast
import com.soldelor.enterprise.project.PmApplication

class ToastUtil {

    companion object {
        /**
         * The first call to any of the four methods creates it, and all later calls reuse it.
         */
        var mToast: Toast? = null

        fun showToast(msg: String) {
            if (mToast == null) {
                mToast = Toast.makeText(PmApplication.mContext, msg, Toast.LENGTH_SHORT)
            } else {
                mToast!!.setText(msg)
            }
            // This is set on every call because the reused toast keeps its last duration. A toast
            // first made by showToastLong would otherwise stay long.
            mToast!!.duration = Toast.LENGTH_SHORT
            mToast!!.show()
        }

        fun showToast(resID: Int) {
            if (mToast == null) {
                mToast = Toast.makeText(PmApplication.mContext, resID, Toast.LENGTH_SHORT)
            } else {
                mToast!!.setText(resID)
            }
            mToast!!.duration = Toast.LENGTH_SHORT
            mToast!!.show()
        }

        fun showToastLong(msg: String) {
            if (mToast == null) {
                mToast = Toast.makeText(PmApplication.mContext, msg, Toast.LENGTH_LONG)
            } else {
                mToast!!.setText(msg)
            }
            // This switches a toast that showToast created back to long.
            mToast!!.duration = Toast.LENGTH_LONG
            mToast!!.show()
        }

        fun showToastLong(resID: Int) {
            if (mToast == null) {
                mToast = Toast.makeText(PmApplication.mContext, resID, Toast.LENGTH_LONG)
            } else {
                mToast!!.setText(resID)
            }
            mToast!!.duration = Toast.LENGTH_LONG
            mToast!!.show()
        }
    }
}
