/*
 * Maps a remote config string to one of three purchase screen variants and returns null for an
 * unknown string, reporting that string to analytics first.
 */
package com.pritetia.photoeditor.utils

enum class PurchaseScreenType(val id: String) : RemoteConfigValueType {
    OLD_DEFAULT("old_default"), OLD("old"), NEW("new");

    /**
     * The receiver is never used, so any constant can act as the lookup entry point, as
     * RemoteConfigStringItem does with its default.
     */
    override fun fromId(id: String): PurchaseScreenType? {
        return Companion.fromId(id).also {
            if (it == null) {
                AnalyticUtil.onWrongRemoteConfigValue(REMOTE_CONFIG_PARAMETER_NAME, id)
            }
        }
    }

    companion object {
        const val REMOTE_CONFIG_PARAMETER_NAME = "splittest_purchase_screen1"

        private val map = mutableMapOf<String, PurchaseScreenType>()
        private fun fromId(id: String): PurchaseScreenType? = map[id]

        init {
            values().forEach { map[it.id] = it }
        }
    }
}
