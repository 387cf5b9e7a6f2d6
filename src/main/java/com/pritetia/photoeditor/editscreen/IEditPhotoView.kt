/*
 * Extends IEditPhotoPreviewView with what the edit screen's view must offer: shifting and scaling
 * the preview, adding and removing gesture listeners, reporting the crop rectangle, and opening or
 * leaving the crop and blur modes.
 */
package com.pritetia.photoeditor.editscreen

import android.graphics.RectF

import com.pritetia.photoeditor.core.IEditPhotoPreviewView
import com.pritetia.photoeditor.editscreen.bottomtools.crop.view.CropMode
import com.pritetia.photoeditor.uibase.IGestureListener

interface IEditPhotoView : IEditPhotoPreviewView {
    fun setPreviewShift(xShift: Float, yShift: Float)
    fun setPreviewScale(scale: Float)
    fun addGestureListener(gestureListener: IGestureListener)
    fun removeGestureListener(gestureListener: IGestureListener)

    fun getCropRect() : RectF

    fun openCropMode(cropMode: CropMode)
    fun exitCropMode()

    fun openBlurMode()
    fun exitBlurMode()
}
