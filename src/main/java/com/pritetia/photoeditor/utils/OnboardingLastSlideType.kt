/*
 * Maps remote configuration strings to one of three onboarding last-slide variants. The companion
 * lookup returns null silently for an unknown id, while the instance override also reports it to
 * analytics.
 */
package com.pritetia.photoeditor.utils

enum class OnboardingLastSlideType(val id: String) : RemoteConfigValueType {
    OLD_DEFAULT("old_default"),
    OLD("old"),
    NEW("new_squares"),
    ;

    companion object {
        const val REMOTE_CONFIG_PARAMETER_NAME = "android_experiment_onboarding_last_slide"

        private val map : Map<String, OnboardingLastSlideType> = values().associateBy(OnboardingLastSlideType::id)

        fun fromId(id : String) : OnboardingLastSlideType? = map[id]
    }

    override fun fromId(id: String): OnboardingLastSlideType? {
        val result = Companion.fromId(id)
        if (result == null) {
            AnalyticUtil.onWrongRemoteConfigValue(REMOTE_CONFIG_PARAMETER_NAME, id)
        }
        return result
    }
}
