/*
 * Shared helpers for activities: status bar styling, the basics_titlebar title and back button,
 * short toasts and a check for a debuggable build.
 */
package com.soldelor.enterprise.project.utils

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.soldelor.enterprise.R

object MyUtils {

    //白色状态栏，深色图标
    @JvmStatic
    fun setStatusBarColor(activity: Activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity.window.statusBarColor = Color.WHITE
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // Assigning the value replaces any other system UI flags on the decor view with the
            // light-status-bar flag alone.
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    //标题栏（basics_titlebar）：标题文字和返回图标
    @JvmStatic
    fun setTitleBar(activity: Activity, title: String, backRes: Int) {
        // A layout without these views is tolerated: a missing title is skipped, and a missing
        // back icon ends the call.
        activity.findViewById<TextView>(R.id.title)?.text = title
        val back = activity.findViewById<ImageView>(R.id.basics_back) ?: return
        back.setImageResource(backRes)
        back.visibility = View.VISIBLE
    }

    //返回键关闭页面
    @JvmStatic
    fun backClick(activity: Activity) {
        // Does nothing when the layout has no back view.
        activity.findViewById<View>(R.id.basics_back)?.setOnClickListener { activity.finish() }
    }

    @JvmStatic
    fun showToast(context: Context, msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    //是否为可调试（debug）包
    @JvmStatic
    fun isApkInDebug(context: Context): Boolean =
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
