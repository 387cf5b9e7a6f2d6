package com.pritetia.photoeditor.utils

import android.content.Context
import com.pritetia.coreutils.openApplicationSettings
import javax.inject.Inject

/**
 * Opens the system settings page of this app, where a blocked permission can be granted.
 */
class AppSettingsShortcut @Inject constructor(
    private val context: Context
) : IAppSettingsShortcut {
    /**
     * Nothing reports back what the user changed there, so re-check the permission on return.
     */
    override fun openAppSettings() {
        openApplicationSettings(context)
    }
}
