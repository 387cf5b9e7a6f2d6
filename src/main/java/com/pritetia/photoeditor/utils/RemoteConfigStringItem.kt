/*
 * Holds one remote config value of a parseable type. The value starts at the default and is
 * replaced once initialize parses a string; isInitialized records that this has happened.
 */
package com.pritetia.photoeditor.utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

internal open class RemoteConfigStringItem<T : RemoteConfigValueType>(
    private val defaultValue: T,
    private val parameterName: String
) {
    var value = defaultValue
        private set
    var isInitialized = false
        private set

    /**
     * An id that fromId rejects falls back to the default; for example, an unknown purchase screen
     * id gives null and therefore the default.
     */
    private fun fromId(id: String): T  = defaultValue.fromId(id) as? T ?: defaultValue

    open fun initialize(id: String) {
        value = fromId(id)
        isInitialized = true
    }

    open fun initialize(remoteConfig: FirebaseRemoteConfig) {
        initialize(remoteConfig.getString(parameterName))
    }
}
