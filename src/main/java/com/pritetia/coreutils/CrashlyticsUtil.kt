/*
 * Thin wrappers over the FirebaseCrashlytics singleton: toggling collection, adding log lines and
 * recording non-fatal exceptions.
 */
package com.pritetia.coreutils

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsUtil {
    fun initialize(reportsEnabled: Boolean) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(reportsEnabled)
    }

    fun log(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    fun sendException(exception: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    fun onPhotoLoadingError(e: Throwable) {
        // Wraps the cause so photo-loading failures share one common report message.
        FirebaseCrashlytics.getInstance().recordException(Exception("Error on loading photo", e))
    }
}
