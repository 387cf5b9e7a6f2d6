/*
 * Editing-session contract: initialize loads an image from a Uri and may throw IOException, and
 * release ends the session. Settings can be cached, saved, checked for unsaved changes and
 * restored, either wholly or without one feature. Saving and preview bitmaps come back through
 * callbacks, geometry changes cover crop, quarter-turns and flips, and passing null to
 * setEditPhotoView detaches the view.
 */
package com.pritetia.photoeditor.core

import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import com.pritetia.coreutils.Size
import java.io.IOException

interface IImageEditor:
    IImageParamSettingsProvider {

    val imageSize: Size

    val defaultImageSettingsInfo: ImageSettingsInfo

    val imageSettingsInfo: ImageSettingsInfo

    @Throws(IOException::class)
    fun initialize(imageUri: Uri)
    fun release()

    fun cacheCurrentSettings()
    fun saveCurrentSettings()
    fun hasNotSavedImageSettings(): Boolean
    fun restoreSavedSettings()
    fun restoreSettingsWithNoBlur()
    fun restoreSettingsWithNoFilter()
    fun restoreSettingsWithNoTextureEffect()
    fun restoreSettingsWithNoOverlayEffect()

    fun restoreLastSession()

    fun restoreSettingsBeforeAdjustments()

    fun restoreSettingsWithNoAdjustments()

    fun saveImage(drawWatermark: Boolean, onSuccess: (Uri) -> Unit, onError: () -> Unit)

    fun setEditPhotoView(editPhotoView: IEditPhotoPreviewView?)

    fun getCurrentPreviewBitmap(onPrepared: (Bitmap) -> Unit)

    fun cropImage(cropRect: RectF)
    fun rotateImageLeft90()
    fun rotateImageRight90()
    fun flipImageHorizontal()
    fun flipImageVertical()
}
