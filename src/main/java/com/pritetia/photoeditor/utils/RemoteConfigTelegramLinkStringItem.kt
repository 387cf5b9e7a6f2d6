/*
 * Telegram link item that saves the parsed link to preferences after reading it from remote
 * config. The string overload of initialize is not overridden, so it does not save.
 */
package com.pritetia.photoeditor.utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

internal class RemoteConfigTelegramLinkStringItem(
    defaultTelegramChatLinkUrl: String,
    private val preferencesManager: IPreferencesManager
) : RemoteConfigStringItem<TelegramChatLink>(
    defaultValue = TelegramChatLink(defaultTelegramChatLinkUrl),
    parameterName = TelegramChatLink.REMOTE_CONFIG_PARAMETER_NAME
) {
    override fun initialize(remoteConfig: FirebaseRemoteConfig) {
        super.initialize(remoteConfig)
        preferencesManager.telegramChatUrl = value.id
    }
}
