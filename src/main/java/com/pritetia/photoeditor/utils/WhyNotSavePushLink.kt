/*
 * Wraps the raw link string from remote config, and fromId accepts any id unchecked. The companion
 * holds the parameter names for the ru and en links and a default link.
 */
package com.pritetia.photoeditor.utils

class WhyNotSavePushLink(val id: String) : RemoteConfigValueType {
    override fun fromId(id: String): WhyNotSavePushLink =
        WhyNotSavePushLink(id)

    companion object {
        const val REMOTE_CONFIG_PARAMETER_NAME_LINK_RU = "android_whynotsave_push_link_ru"
        const val REMOTE_CONFIG_PARAMETER_NAME_LINK_EN = "android_whynotsave_push_link_en"
        val DEFAULT_LINK: WhyNotSavePushLink = WhyNotSavePushLink("")
    }
}
