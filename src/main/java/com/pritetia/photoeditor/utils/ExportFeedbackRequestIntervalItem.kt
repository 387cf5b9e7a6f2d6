/*
 * Remote config long item that, after the base initialize runs, also copies the value into
 * preferencesManager.exportFeedbackRequestInterval, so the interval can be read back from
 * preferences.
 */
package com.pritetia.photoeditor.utils

class ExportFeedbackRequestIntervalItem(
    private val preferencesManager: IPreferencesManager,
    defaultValue: Long,
    parameterName: String
) : RemoteConfigLongItem(defaultValue, parameterName) {

    override fun initialize(value: Long) {
        super.initialize(value)
        preferencesManager.exportFeedbackRequestInterval = value
    }

    companion object {
        const val PARAMETER_NAME_EXPORT_FEEDBACK_REQUEST = "android_askforreview_exportscreen_interval"
        const val DEFAULT_EXPORT_FEEDBACK_REQUEST_INTERVAL_TIMES = 2L
    }
}
