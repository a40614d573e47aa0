/*
 * Debug-only logging helpers that write to logcat, using the tag PmOrder unless one is given, and
 * do nothing in release builds.
 */
package com.soldelor.enterprise.proder.util;

import android.util.Log;

import com.soldelor.enterprise.BuildConfig;

/**
 * 日志工具，仅 debug 包输出
 */
public class LogUtil {

    private static final String TAG = "PmOrder";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            // String.valueOf turns a null message into the text null.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
