/*
 * Builds a OneSignal received-push result with offer data and passes it to
 * PushNotificationExtender's onNotificationProcessing by reflection. It then checks the
 * notification the extender posts. Exactly one notification must appear, with the push title, and
 * its content intent must open PhotoEditorActivity. That intent must carry the offer, both skus,
 * the crop type and the push id as extras.
 */
package com.pritetia.photoeditor.utils

import android.app.NotificationManager
import android.content.Context
import com.onesignal.OSNotificationPayload
import com.onesignal.OSNotificationReceivedResult
import com.pritetia.photoeditor.PhotoEditorActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationExtenderJobsTest {

    @Test
    fun anOfferPushPostsANotificationThatOpensTheEditorWithTheOfferExtras() {
        val push = OSNotificationReceivedResult().apply {
            payload = OSNotificationPayload().apply {
                notificationID = "push-1"
                title = "Spring offer"
                body = "Half price"
                additionalData = JSONObject()
                    .put("offer", "spring")
                    .put("offerSku", Subscription.MONTH_OFFER_1.sku)
                    .put("commonSku", Subscription.MONTH_WITH_TRIAL_THREE.sku)
                    .put("picCropType", "left")
            }
        }
        // setupService creates the service and runs it through its lifecycle, so it has a context
        // to post from.
        val extender = Robolectric.setupService(PushNotificationExtender::class.java)
        // What OneSignal calls when a push arrives.
        val onNotificationProcessing = PushNotificationExtender::class.java
            .getDeclaredMethod("onNotificationProcessing", OSNotificationReceivedResult::class.java)
            .apply { isAccessible = true }
        // The method is not public, so it is called through reflection. In OneSignal's extender
        // contract, true means the service showed its own notification.
        assertTrue(onNotificationProcessing.invoke(extender, push) as Boolean)

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Spring offer", shadowOf(notification).contentTitle)
        // savedIntent is the Intent wrapped in the notification's PendingIntent.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(PhotoEditorActivity::class.java.name, intent.component!!.className)
        assertEquals("spring", intent.getStringExtra("offer"))
        assertEquals(Subscription.MONTH_OFFER_1.sku, intent.getStringExtra("offerSku"))
        assertEquals(Subscription.MONTH_WITH_TRIAL_THREE.sku, intent.getStringExtra("commonSku"))
        assertEquals("left", intent.getStringExtra("picCropType"))
        // The push's notificationID reaches the activity under extra_push_id.
        assertEquals("push-1", intent.getStringExtra("extra_push_id"))
    }
}
