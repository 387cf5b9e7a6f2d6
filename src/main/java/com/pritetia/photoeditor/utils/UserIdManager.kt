/*
 * Picks one user id and hands it to every analytics and messaging SDK. connectAnalyticsId first
 * reuses the id saved in preferences. Without one, it signs in to Firebase anonymously and uses
 * the Firebase uid if it already equals Caltalia.userId(). Otherwise it asks for the Google
 * advertising id and falls back to the Firebase uid when that id is unusable. Each successful path
 * ends in the private onUserIdObtained, which saves the id and emits it on userIdSubject, so a
 * second call returns the saved id.
 */
package com.pritetia.photoeditor.utils

import android.content.Context
import com.caltalia.sdk.Caltalia
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.auth.FirebaseAuth
import com.amplitude.api.Amplitude
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pritetia.coreutils.CrashlyticsUtil
import com.onesignal.OneSignal
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.Executors

class UserIdManager(
    private val applicationContext: Context,
    private val preferencesManager: IPreferencesManager
) {

    companion object {

        /**
         * Значение рекламного идентификатора, когда рекламный идентификатор недоступен
         */
        const val UNAVAILABLE_ADVERTISING_ID = ""
    }

    /**
     * A BehaviorSubject replays the latest id to late subscribers, and hide() exposes it only as
     * an Observable, so callers cannot push values into it.
     */
    private val userIdSubject = BehaviorSubject.create<String>()
    fun onUserIdObtained(): Observable<String> = userIdSubject.hide()

    /**
     * Запускает все необходимые процедуры,
     * чтобы подключиться к системе аналитики,
     * и получить userId
     *
     * При подключении здесь получается userId,
     * и идентификатор подключается к аналитике.
     */
    fun connectAnalyticsId() {
        // The saved-id path skips sign-in and does not call AmplitudeUtil.setUserIdSource.
        val userId = loadUserId()
        if (userId != null) {
            onUserIdObtained(userId)
        } else {
            firebaseAnonymousSignIn { firebaseAuthId ->
                // Идентификатор Firebase уже совпадает с userId в Caltalia
                if (firebaseAuthId == Caltalia.userId()) {
                    onUserIdObtained(firebaseAuthId)
                    AmplitudeUtil.setUserIdSource(UserIdSource.FIREBASE_AUTH_ID)
                } else {
                    requestAdvertisingId { advertisingId ->
                        val id: String
                        // For example, a null or blank advertising id fails this check, so the
                        // Firebase uid is used and tagged FIREBASE_AUTH_ID.
                        if (isAdvertisingIdAvailable(advertisingId)) {
                            AmplitudeUtil.setUserIdSource(UserIdSource.ADVERTISING_ID)
                            id = requireNotNull(advertisingId)
                        } else {
                            AmplitudeUtil.setUserIdSource(UserIdSource.FIREBASE_AUTH_ID)
                            id = firebaseAuthId
                        }
                        onUserIdObtained(id)
                    }
                }
            }
        }
    }

    /**
     * Calls onSignedIn only when sign-in succeeds and currentUser is non-null. On failure it
     * passes the exception to AnalyticUtil and never calls back, so connectAnalyticsId emits no id
     * on that run.
     */
    private fun firebaseAnonymousSignIn(onSignedIn: (userId: String) -> Unit) {
        val auth = FirebaseAuth.getInstance()
        auth
            .signInAnonymously()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val user = auth.currentUser
                    user?.let {
                        onSignedIn(user.uid)
                    }
                } else {
                    task.exception?.let {
                        AnalyticUtil.onFirebaseAuthError(it)
                    }
                }
            }
    }

    /**
     * Runs the blocking advertising-id lookup on a new single-thread executor. Any exception is
     * sent to Crashlytics and becomes null, so the callback still runs and the caller can fall
     * back.
     */
    private fun requestAdvertisingId(onAdvertisingIdObtained: (advertisingId: String?) -> Unit) {
        val mainThread = UI()
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            @Suppress("TooGenericExceptionCaught")
            val advertisingId = try {
                val googleAdvertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
                googleAdvertisingIdInfo.id
            } catch (ex: Exception) {
                CrashlyticsUtil.sendException(ex)
                null
            }
            mainThread {
                onAdvertisingIdObtained(advertisingId)
            }
        }
    }

    private fun isAdvertisingIdAvailable(advertisingId: String?) =
        advertisingId != null && !advertisingId.isBlank() && advertisingId != UNAVAILABLE_ADVERTISING_ID

    /**
     * Возвращает сохраненный userId
     * или null, если он еще не сохранен
     */
    private fun loadUserId(): String? = preferencesManager.getUserId()

    /**
     * Обрабатывает событие полученного userId
     * Включает его в системы аналитики
     */
    private fun onUserIdObtained(userId: String) {
        // Every SDK gets the same id before it is saved.
        OneSignal.setExternalUserId(userId)
        Amplitude.getInstance().setUserId(userId)
        FirebaseAnalyticUtils.setUserId(userId)
        FirebaseCrashlytics.getInstance().setUserId(userId)
        Caltalia.updateUserId(userId)
        // Saving it makes the next connectAnalyticsId take the saved-id path; emitting last means
        // subscribers hear of the id only after all SDKs have it.
        preferencesManager.setUserId(userId)
        userIdSubject.onNext(userId)
    }

    /**
     * Records which source supplied the userId; the value is passed to
     * AmplitudeUtil.setUserIdSource.
     */
    enum class UserIdSource(val id: String) {
        FIREBASE_AUTH_ID("FirebaseAuthId"),
        ADVERTISING_ID("AdvertisingId ")
    }
}
