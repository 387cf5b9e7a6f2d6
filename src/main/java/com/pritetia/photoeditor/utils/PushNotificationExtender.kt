/*
 * Replaces the push library's default display with a custom notification. Each received push is
 * reported to analytics and turned into an intent that opens either its launch URL or the editor
 * activity with offer extras. That intent is wrapped in a pending intent, optionally given a
 * downloaded big picture, and posted on a high-importance channel. Returning true from the
 * processing callback keeps the library from showing its own notification as well.
 */
package com.pritetia.photoeditor.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.Glide
import com.pritetia.photoeditor.PhotoEditorActivity
import com.pritetia.photoeditor.R
import com.onesignal.NotificationExtenderService
import com.onesignal.OSNotificationReceivedResult

class PushNotificationExtender : NotificationExtenderService() {

    companion object {
        /**
         * The channel id and the title share one string; the builder and the channel created on
         * Android O and later must use the same id.
         */
        private const val CHANNEL_ID = "Picverse notification channel"
        private const val CHANNEL_TITLE = "Picverse notification channel"
        /**
         * Every push is posted under the same id, so a new notification replaces one still showing
         * instead of stacking.
         */
        private const val NOTIFY_ID = 0
    }

    override fun onNotificationProcessing(notification: OSNotificationReceivedResult): Boolean {
        displayCustomNotification(notification)

        // return true to prevent default notification
        return true
    }

    private fun displayCustomNotification(notification: OSNotificationReceivedResult) {

        // A non-null launch URL marks the push as a link, otherwise as in-app; the same test picks
        // the intent below.
        val type = if (notification.payload.launchURL != null) PushType.LINK else PushType.IN_APP
        AnalyticUtil.onPushNotification(
            type,
            notification.payload.notificationID
        )

        val intent: Intent
        if (notification.payload.launchURL != null) {
            // Hands the URL to whichever app handles ACTION_VIEW; NEW_TASK is set because the
            // intent starts from a notification rather than from an activity.
            intent = Intent(Intent.ACTION_VIEW).also {
                it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                it.data = Uri.parse(notification.payload.launchURL)
            }
        } else {
            // CLEAR_TOP with SINGLE_TOP reuses an editor activity already on top of its stack,
            // which then receives these extras through onNewIntent.
            intent = Intent(this, PhotoEditorActivity::class.java).also {
                it.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                it.putExtra("extra_start_from_push", true)
                it.putExtra("extra_push_id", notification.payload.notificationID)
            }
        }

        // The picture URL and SKU extras are copied only when the payload carries an "offer" key;
        // without it the intent has no offer data.
        if (notification.payload.additionalData != null &&
            notification.payload.additionalData.has("offer")
        ) {
            intent.putExtra("offer", notification.payload.additionalData.getString("offer"))

            if (notification.payload.bigPicture != null) {
                intent.putExtra("pictureUrl", notification.payload.bigPicture)
            }
            if (notification.payload.additionalData != null) {
                if (notification.payload.additionalData.has("offerSku")) {
                    intent.putExtra("offerSku", notification.payload.additionalData.getString("offerSku"))
                }
                if (notification.payload.additionalData.has("commonSku")) {
                    intent.putExtra("commonSku", notification.payload.additionalData.getString("commonSku"))
                }
                if (notification.payload.additionalData.has("picCropType")) {
                    intent.putExtra("picCropType", notification.payload.additionalData.getString("picCropType"))
                }
            }
        }

        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent of this kind
        // before creating one with the current extras.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Default sound, vibration and lights are requested, and auto-cancel removes the
        // notification once it is tapped.
        val notificationBuilder =
            NotificationCompat.Builder(this, CHANNEL_ID)
                .setDefaults(
                    NotificationCompat.DEFAULT_SOUND or
                            NotificationCompat.DEFAULT_VIBRATE or
                            NotificationCompat.DEFAULT_LIGHTS
                )
                .setSmallIcon(R.drawable.ic_notification_silhouette)
                .setContentTitle(notification.payload.title)
                .setContentText(notification.payload.body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)

        if (notification.payload.bigPicture != null) {
            // get() blocks until the image is loaded; if the load fails the notification is shown
            // without the picture.
            val bitmap = try {
                Glide.with(this)
                    .asBitmap()
                    .load(notification.payload.bigPicture)
                    .submit()
                    .get()
            } catch (e: Exception) {
                null
            }
            // The big picture style is applied only after a successful load; otherwise the
            // notification shows just the title and body.
            if (bitmap != null) {
                val bitmapStyle = NotificationCompat.BigPictureStyle()
                bitmapStyle.bigPicture(bitmap)
                notificationBuilder.setStyle(bitmapStyle)
            }
        }

        val notificationManager = NotificationManagerCompat.from(this)
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_TITLE,
                NotificationManager.IMPORTANCE_HIGH
            )
            // This runs on every push; for an existing channel id the system keeps the importance
            // the user has already set.
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(
            NOTIFY_ID,
            notificationBuilder.build()
        )
    }
}
