/*
 * Builds the navigation actions available from the debug panel. One delegates to the graph-wide
 * edit-photo action, and the other wraps a fixed action id with no arguments.
 */
package com.pritetia.photoeditor.debugpanel

import android.net.Uri

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.pritetia.photoeditor.NavGraphDirections
import com.pritetia.photoeditor.R

class DebugPanelFragmentDirections private constructor() {
    companion object {
        fun actionToEditPhotoFragment(imageUri: Uri, externalSource: Boolean = false): NavDirections =
            NavGraphDirections.actionToEditPhotoFragment(imageUri, externalSource)

        fun actionDebugPanelFragmentToAppSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_debugPanelFragment_to_appSettingsFragment)
    }
}
