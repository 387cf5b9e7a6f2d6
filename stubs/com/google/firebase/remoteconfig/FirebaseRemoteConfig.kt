// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config, not served): nothing is ever fetched, the getters answer the defaults.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * A remote config with no server: fetchAndActivate succeeds with nothing new activated, and every
 * value comes from the defaults given to setDefaultsAsync, else from the SDK's static defaults
 * ("" and 0), as a parameter missing from the real console would.
 */
class FirebaseRemoteConfig private constructor() {
    private val defaults = mutableMapOf<String, Any>()

    var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        configSettings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        // This merges into the earlier defaults, while the real SDK replaces them with this map.
        synchronized(this.defaults) { this.defaults.putAll(defaults) }
        return Tasks.forResult(null)
    }

    /**
     * Completes successfully with false: there is no newer config to activate.
     */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String =
        synchronized(defaults) { defaults[key] }?.toString() ?: DEFAULT_VALUE_FOR_STRING

    fun getLong(key: String): Long =
        when (val value = synchronized(defaults) { defaults[key] }) {
            null -> DEFAULT_VALUE_FOR_LONG
            is Number -> value.toLong()
            else -> value.toString().toLongOrNull() ?: DEFAULT_VALUE_FOR_LONG
        }

    companion object {
        const val DEFAULT_VALUE_FOR_STRING = ""
        const val DEFAULT_VALUE_FOR_LONG = 0L

        private val defaultInstance by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = defaultInstance
    }
}
