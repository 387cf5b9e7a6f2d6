/*
 * Shows an in-app notification at most once per instance, during the first session, if no photo
 * was saved. tryToShowWhyNotSavePush checks the remote flag, pushWasShown, photoWasSaved and
 * isFirstSession. photoWasSaved is set from outside through IWhyNotSavePushManager.
 * sendWhyNotSavePush picks the link from appConfig by localization, adds query parameters, wraps
 * it in an ACTION_VIEW intent for the notification and logs the push as IN_APP.
 */
package com.pritetia.photoeditor.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import com.pritetia.photoeditor.R
import com.amplitude.api.Amplitude
import com.pritetia.coreutils.showNotification
import com.pritetia.coreutils.isRuLocalization

class WhyNotSavePushManager(
    private val appContext: Context,
    private val sessionInfoManager: ISessionInfoManager,
    private var appConfig: IAppConfig
) : IWhyNotSavePushManager {
    private var pushWasShown: Boolean = false
    override var photoWasSaved: Boolean = false

    private fun sendWhyNotSavePush() {
        val telephonyManager = appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val device = "${Build.BRAND} ${Build.MANUFACTURER} ${Build.MODEL}"
        // Adds the network country ISO, a device string of brand, manufacturer and model, and the
        // Amplitude device id to the config link.
        val link: String = appConfig.getWhyNotSavePushLink(isRuLocalization(appContext.resources.configuration)) +
            "?country=" + telephonyManager.networkCountryIso +
            "&platform=Android&device=" + device +
            "" + Amplitude.getInstance().deviceId

        val linkActivityIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))

        showNotification(
            appContext,
            linkActivityIntent,
            appContext.getString(R.string.why_not_save_push_title),
            appContext.getString(R.string.why_not_save_push_text),
            null,
            CHANNEL_ID,
            CHANNEL_TITLE,
            NOTIFY_ID
        )
        AnalyticUtil.onPushNotification(PushType.IN_APP, PUSH_ID)
    }

    override fun tryToShowWhyNotSavePush() {
        if (appConfig.isWhyNotSavePushEnabled() && !pushWasShown && !photoWasSaved && sessionInfoManager.isFirstSession()) {
            sendWhyNotSavePush()
            // Set only after sending, so later calls on this instance do nothing even if the other
            // conditions still hold.
            pushWasShown = true
        }
    }

    companion object {
        const val PUSH_ID = "why_not_save_feedback"
        const val CHANNEL_ID = "Picverse survey push channel"
        const val CHANNEL_TITLE = "Picverse survey push channel"
        const val NOTIFY_ID = 1
    }
}
