package com.pritetia.coreutils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

fun showNotification(
    context: Context,
    notificationIntent: Intent,
    contentTitle: String,
    contentText: String,
    style: NotificationCompat.BigPictureStyle?,
    channelId: String,
    channelTitle: String,
    notifyId: Int
) {
    // Request code 0 with FLAG_CANCEL_CURRENT means each call cancels the previous pending intent,
    // so only the latest notification's tap intent stays valid.
    val pendingIntent = PendingIntent.getActivity(
        context, 0, notificationIntent,
        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    val builder = NotificationCompat.Builder(context, channelId)
        .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS)
        .setSmallIcon(R.drawable.ic_notification_silhouette)
        .setContentTitle(contentTitle)
        .setContentText(contentText)
        .setAutoCancel(true)
        .setContentIntent(pendingIntent)

    // Without a style the notification shows plain title and text.
    style?.let {
        builder.setStyle(it)
    }

    val notificationManager = NotificationManagerCompat.from(context)
    // {only for api >= 26}

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = NotificationChannel(
            channelId,
            channelTitle,
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationManager.createNotificationChannel(channel)
    }

    val notification = builder.build()
    // Reusing notifyId replaces the notification already shown under that id.
    notificationManager.notify(notifyId, notification)
}
