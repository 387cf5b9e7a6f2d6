/*
 * Remote-config choices for content ordering, each matched by its string id.
 */
package com.pritetia.photoeditor.utils

enum class ContentOrderType(
    val id: String
) : RemoteConfigValueType {

    OLD_DEFAULT("old_default"),
    OLD("old"),
    NEW("new");

    /**
     * Searches every constant; an unknown id gives null.
     */
    override fun fromId(id: String): ContentOrderType? {
        return values().find { it.id == id }
    }

    companion object {
        const val REMOTE_CONFIG_PARAMETER_NAME = "splittest_contentorder1"
    }
}
