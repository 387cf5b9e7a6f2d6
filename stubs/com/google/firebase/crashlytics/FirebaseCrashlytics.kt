// Stands in for com.google.firebase:firebase-crashlytics, which cannot start here (no Firebase project
// to initialise FirebaseApp with): reports go to the device log instead of the crash console.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    private var collectionEnabled = true

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    fun log(message: String) {
        // Logs go to logcat here, while the SDK keeps them for crash reports.
        if (collectionEnabled) Log.i(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        if (collectionEnabled) Log.w(TAG, "non-fatal", throwable)
    }

    fun setCustomKey(key: String, value: String) = log("$key = $value")

    fun setUserId(identifier: String) = log("user id = $identifier")

    companion object {
        private const val TAG = "Crashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
