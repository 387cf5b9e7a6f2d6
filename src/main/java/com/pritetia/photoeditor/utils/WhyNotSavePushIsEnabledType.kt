/*
 * Maps the android_whynotsave_push remote config value to YES or NO by id through a map built from
 * values(). The instance fromId also reports an unknown id to AnalyticUtil and returns null.
 */
package com.pritetia.photoeditor.utils

enum class WhyNotSavePushIsEnabledType(val id: String) : RemoteConfigValueType {
    YES("yes"),
    NO("");

    companion object {
        private val map: Map<String, WhyNotSavePushIsEnabledType> = values().associateBy { it.id }

        fun fromId(id: String): WhyNotSavePushIsEnabledType? =
            map[id]

        const val REMOTE_CONFIG_PARAMETER_NAME = "android_whynotsave_push"
    }

    override fun fromId(id: String): WhyNotSavePushIsEnabledType? {
        val parsedValue = WhyNotSavePushIsEnabledType.fromId(id)
        if (parsedValue == null) {
            AnalyticUtil.onWrongRemoteConfigValue(REMOTE_CONFIG_PARAMETER_NAME, id)
        }
        return parsedValue
    }
}
