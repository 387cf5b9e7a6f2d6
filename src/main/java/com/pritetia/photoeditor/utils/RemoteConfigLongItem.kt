/*
 * Holds a Long remote config value that starts at the default and is marked initialized once set
 * from Firebase or directly.
 */
package com.pritetia.photoeditor.utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

open class RemoteConfigLongItem(
	defaultValue: Long,
	private val parameterName: String
) {
	var value: Long = defaultValue
		private set

	var isInitialized: Boolean = false
		private set

	open fun initialize(remoteConfig: FirebaseRemoteConfig) {
		initialize(remoteConfig.getLong(parameterName))
	}

	open fun initialize(value: Long) {
		this.value = value
		isInitialized = true
	}
}
