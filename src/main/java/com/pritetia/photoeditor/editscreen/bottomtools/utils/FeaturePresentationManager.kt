/*
 * Decides when a tool group gets a badge and a mini-onboarding dialog, based on stored last-used
 * tool versions. The dialog check builds on the badge check, and showing the dialog records the
 * version.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.utils

import androidx.fragment.app.Fragment

import com.pritetia.photoeditor.editscreen.bottomtools.ToolGroup
import com.pritetia.photoeditor.utils.AnalyticUtil
import com.pritetia.photoeditor.utils.IPreferencesManager
import com.pritetia.photoeditor.utils.openMiniOnboardingDialog

class FeaturePresentationManager(private val preferencesManager: IPreferencesManager): IFeaturePresentationManager {

    override fun checkIfNeedToShowBadge(toolGroup: ToolGroup): Boolean {
        // Example: version 3 with last used 2 passes the version test; version 1 never does. BLUR
        // skips the first-used-version condition.
        return toolGroup.version > 1 && (toolGroup.version > preferencesManager.getLastUsedToolVersion(toolGroup) && (preferencesManager.firstUsedAppVersion != "" || toolGroup == ToolGroup.BLUR))
    }

    override fun checkIfNeedToShowDialog(toolGroup: ToolGroup): Boolean {
        return checkIfNeedToShowBadge(toolGroup) && toolGroup.hasOnboarding
    }

    override fun showDialogIfNeed(fragment: Fragment, toolGroup: ToolGroup, onActionClick: () -> Unit) {
        if (checkIfNeedToShowDialog(toolGroup)) {
            fragment.openMiniOnboardingDialog(toolGroup, onActionClick)
            AnalyticUtil.onMiniOnboardingStarted(toolGroup)
        }
        // Runs whether or not the dialog opened, and after the check, so later calls return false.
        preferencesManager.setLastUsedToolVersion(toolGroup, toolGroup.version)
    }
}
