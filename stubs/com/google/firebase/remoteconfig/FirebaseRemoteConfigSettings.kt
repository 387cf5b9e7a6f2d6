// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (com.google.firebase:firebase-config, not served).
package com.google.firebase.remoteconfig

/**
 * Fetch settings; only the minimum fetch interval is kept.
 */
class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    class Builder {
        private var minimumFetchIntervalInSeconds: Long = DEFAULT_MINIMUM_FETCH_INTERVAL_SECONDS

        fun setMinimumFetchIntervalInSeconds(duration: Long): Builder {
            require(duration >= 0) { "Minimum interval between fetches has to be a non-negative number." }
            minimumFetchIntervalInSeconds = duration
            return this
        }

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }

    companion object {
        /**
         * Twelve hours, as in the real SDK.
         */
        const val DEFAULT_MINIMUM_FETCH_INTERVAL_SECONDS = 12 * 60 * 60L
    }
}
