/*
 * Keeps at most one badge notification: setCount either cancels it or posts it under a fixed id.
 * On Android 8 and later it first creates a low-importance badge channel, and tapping the
 * notification opens MessageActivity.
 */
package com.soldelor.enterprise.project.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.app.NotificationCompat
import com.soldelor.enterprise.project.ui.activity.MessageActivity

/**
 * 桌面图标角标：原生桌面按通知的 number 显示角标，所以未读数大于0时发一条带 number 的通知，为0时取消
 */
object BadgeUtils {

    private const val CHANNEL_ID = "badge"
    /**
     * A fixed id makes each new count replace the previous notification instead of stacking a new
     * one.
     */
    private const val NOTIFY_ID = 1001

    @JvmStatic
    fun setCount(count: Int, context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (count <= 0) {
            manager.cancel(NOTIFY_ID)
            return
        }
        // Creating a channel with an id that already exists does not add a second one, so
        // repeating this on every update still leaves one channel.
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(CHANNEL_ID, "未读消息", NotificationManager.IMPORTANCE_LOW)
            channel.setShowBadge(true)
            manager.createNotificationChannel(channel)
        }
        //点击打开消息列表
        val intent = Intent(context, MessageActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT alone.
        val flags = if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.applicationInfo.icon)
                .setContentTitle("未读消息")
                .setContentText("您有" + count + "条未读消息")
                .setNumber(count)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, flags))
                .build()
        manager.notify(NOTIFY_ID, notification)
    }
}
