/*
 * Contract for a preview surface. It takes an image, a transform and parameter maps, and returns
 * frames through callbacks; only the full-size request has an error callback.
 */
package com.pritetia.photoeditor.core

import android.graphics.Bitmap

interface IEditPhotoPreviewSettings {
    fun getCurrentFrame(onFrame: (frame: Bitmap) -> Unit)
    fun getCurrentFrameOriginalSize(image: IImage, watermarkBitmap: Bitmap?, onFrame: (frame: Bitmap) -> Unit, onError: (Exception) -> Unit)
    fun setTransform(transform: ITransform)
    fun setParams(params: Map<RenderingParam, Any?>)
    fun setPreviewParams(params: Map<PreviewParam, Any?>)
    fun setImage(image: IImage)
}
