/*
 * Remote config value that wraps any string as a chat link. fromId accepts every string, so
 * parsing never falls back to the default.
 */
package com.pritetia.photoeditor.utils

internal class TelegramChatLink(val id: String) : RemoteConfigValueType {
    override fun fromId(id: String): TelegramChatLink {
        return TelegramChatLink(id)
    }

    companion object {
        const val REMOTE_CONFIG_PARAMETER_NAME = "telegram_ru_group_link"
        const val DEFAULT_TELEGRAM_CHAT_LINK_URL = "https://chat-link.example/joinchat/example-group"
    }
}
