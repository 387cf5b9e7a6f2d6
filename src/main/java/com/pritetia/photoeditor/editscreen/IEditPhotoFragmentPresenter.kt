/*
 * Declares the edit screen presenter contract: it takes the image Uri through initialize and a
 * nullable view through setEditPhotoView, then receives back and click events, active-users dialog
 * choices, before/after press start and end, and watermark rewards.
 */
package com.pritetia.photoeditor.editscreen

import android.net.Uri

interface IEditPhotoFragmentPresenter {

    fun initialize(imageUri: Uri, externalSource: Boolean = false)

    fun setEditPhotoView(editPhotoView: IEditPhotoView?)

    fun onBackPressed()
    fun onBackClick()
    fun onExportClick()

    fun updateEffectsState()

    fun onApplyClick()

    fun onExitClick()
    fun onExit()
    fun refreshPlan()

    fun onActiveUsersDialogNext()
    fun onActiveUsersDialogDontShowAgain()

    fun onBeforeAfterButtonPressStart()
    fun onBeforeAfterButtonPressEnd()

    fun onWatermarkRewarded()

    fun isWatermarkShowing(): Boolean
}
