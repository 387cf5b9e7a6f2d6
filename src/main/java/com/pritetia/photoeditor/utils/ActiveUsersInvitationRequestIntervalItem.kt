/*
 * Remote-config long item for the active-users invitation request interval; initializing it also
 * saves the value through the preferences manager.
 */
package com.pritetia.photoeditor.utils

class ActiveUsersInvitationRequestIntervalItem(
        private val preferencesManager: IPreferencesManager,
        defaultValue: Long,
        parameterName: String
) : RemoteConfigLongItem(defaultValue, parameterName) {

    override fun initialize(value: Long) {
        super.initialize(value)
        preferencesManager.setActiveUsersInvitationRequestInterval(value)
    }

    companion object {
        const val PARAMETER_NAME_ACTIVE_USER_INVITE_REQUEST_INTERVAL = "android_ask_active_users_interval"
        const val DEFAULT_ACTIVE_USER_INVITE_REQUEST_INTERVAL = 4L
    }
}
