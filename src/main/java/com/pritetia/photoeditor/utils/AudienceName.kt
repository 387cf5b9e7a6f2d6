/*
 * Wraps a remote-config audience id string; fromId builds a fresh instance from its argument,
 * ignoring the receiver's id.
 */
package com.pritetia.photoeditor.utils

class AudienceName(val id: String) : RemoteConfigValueType {
    override fun fromId(id: String): AudienceName {
        return AudienceName(id)
    }

    companion object {
        const val DEFAULT_AUDIENCE = "other"
        const val REMOTE_CONFIG_PARAMETER_NAME = "android_audience"
    }
}
