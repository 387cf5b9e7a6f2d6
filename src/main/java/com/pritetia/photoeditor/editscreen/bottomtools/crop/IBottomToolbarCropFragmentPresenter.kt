/*
 * Receives the crop mode the user picks on the crop toolbar.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.crop

import com.pritetia.photoeditor.editscreen.bottomtools.crop.view.CropMode

interface IBottomToolbarCropFragmentPresenter {

    fun onCropModeSelected(cropMode: CropMode)
}
