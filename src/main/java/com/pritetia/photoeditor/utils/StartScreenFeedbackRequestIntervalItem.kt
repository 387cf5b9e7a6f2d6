/*
 * Remote-config long item that, after the base initialization, also copies the received value into
 * preferencesManager.startScreenFeedbackRequestInterval so that it is persisted.
 */
package com.pritetia.photoeditor.utils

class StartScreenFeedbackRequestIntervalItem(
    private val preferencesManager: IPreferencesManager,
    defaultValue: Long,
    parameterName: String
) : RemoteConfigLongItem(defaultValue, parameterName) {

    override fun initialize(value: Long) {
        super.initialize(value)

        preferencesManager.startScreenFeedbackRequestInterval = value
    }

    companion object {
        const val PARAMETER_NAME_START_SCREEN_FEEDBACK_REQUEST = "android_askforreview_startscreen_interval"
        const val DEFAULT_START_SCREEN_FEEDBACK_REQUEST_INTERVAL_TIMES: Long = 3L
    }
}
