/*
 * Hides, behind one call, how the app's system settings screen is opened.
 */
package com.pritetia.photoeditor.utils

interface IAppSettingsShortcut {
    fun openAppSettings()
}
