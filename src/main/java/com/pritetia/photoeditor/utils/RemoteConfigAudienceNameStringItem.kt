/*
 * Resolves the android_audience remote parameter to an AudienceName and records its id in
 * preferences and analytics as the start and current audience.
 */
package com.pritetia.photoeditor.utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigAudienceNameStringItem(
	defaultAudienceName: String,
	private val preferencesManager: IPreferencesManager,
) : RemoteConfigEnumItem<AudienceName>(
	defaultValue = AudienceName(defaultAudienceName),
	parameterName = "android_audience"
) {

	/**
	 * Captured once at construction, so later preference changes don't affect this check.
	 */
	val isFirstStart = preferencesManager.isFirstStart

	override fun initialize(remoteConfig: FirebaseRemoteConfig) {
		super.initialize(remoteConfig)

		// The start audience is written only on first start or when none is stored; the current
		// audience is overwritten each time.
		if (isFirstStart || preferencesManager.getStartAudienceName() == null) {
			preferencesManager.setStartAudienceName(value.id)
			AnalyticUtil.setStartAudienceName(preferencesManager.getStartAudienceName()!!)
		}

		preferencesManager.setCurrentAudienceName(value.id)
		AnalyticUtil.setCurrentAudienceName(preferencesManager.getCurrentAudienceName()!!)
	}
}
