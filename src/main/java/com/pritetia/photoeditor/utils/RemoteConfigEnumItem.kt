/*
 * Holds a remote config value of type T, which keeps defaultValue until initialized or when the
 * received id is unknown.
 */
package com.pritetia.photoeditor.utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

open class RemoteConfigEnumItem<T : RemoteConfigValueType>(
	val defaultValue: T,
	val parameterName: String
) {
	var value: T = defaultValue
		private set

	var isInitialized: Boolean = false
		private set

	private fun fromId(id: String): T {
		// A null from fromId, for an unrecognized id, falls back to defaultValue.
		return (defaultValue.fromId(id) ?: defaultValue) as T
	}

	open fun initialize(remoteConfig: FirebaseRemoteConfig) {
		initialize(remoteConfig.getString(parameterName))
	}

	open fun initialize(id: String) {
		value = fromId(id)
		isInitialized = true
	}
}
