/*
 * Maps remote configuration strings to one of three interstitial ordering variants. The companion
 * lookup returns null silently for an unknown id. The instance override does the same lookup but
 * also reports an unknown value to analytics under this type's parameter name.
 */
package com.pritetia.photoeditor.utils

enum class InterstitialShowOrderType(val id: String) : RemoteConfigValueType {
    OLD_DEFAULT("old_default"),
    OLD("old_no_purchasescreen"),
    NEW("new_with_purchasescreen"),
    ;

    companion object {
        const val REMOTE_CONFIG_PARAMETER_NAME = "android_experiment_splittest_purchase_before_export_fixed"

        /**
         * Built once from each constant's id, so lookup is a single map read.
         */
        private val map : Map<String, InterstitialShowOrderType> = values().associateBy(InterstitialShowOrderType::id)

        fun fromId(id : String) : InterstitialShowOrderType? = map[id]
    }

    override fun fromId(id: String): InterstitialShowOrderType? {
        val result = Companion.fromId(id)
        if (result == null) {
            AnalyticUtil.onWrongRemoteConfigValue(REMOTE_CONFIG_PARAMETER_NAME, id)
        }
        return result
    }
}
