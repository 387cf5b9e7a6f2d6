package com.pritetia.photoeditor.editscreen.bottomtools.utils

import androidx.fragment.app.Fragment

import com.pritetia.photoeditor.editscreen.bottomtools.ToolGroup

/**
 * Used for showing tools badge and mini onboarding dialog on their first usage after update
 */
interface IFeaturePresentationManager {
    /**
     * @return true if need to show tool badge on bottom toolbar
     */
    fun checkIfNeedToShowBadge(toolGroup: ToolGroup): Boolean

    /**
     * @return true if need to show mini-onboarding dialog after clicking on bottom toolbar
     */
    fun checkIfNeedToShowDialog(toolGroup: ToolGroup): Boolean

    /**
     * Shows mini-onboarding dialog if needed
     *
     * @param onActionClick callback when dialog action button clicked
     */
    fun showDialogIfNeed(fragment: Fragment, group: ToolGroup, onActionClick: () -> Unit = {})
}
