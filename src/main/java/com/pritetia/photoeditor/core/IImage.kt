/*
 * Rendering source: it supplies a preview bitmap, blur mask, filter LUT, optional effect textures
 * and their intensities. The full bitmap arrives by callback, with an error path.
 */
package com.pritetia.photoeditor.core

import android.graphics.Bitmap

interface IImage: IRenderingImageSettings {
    fun getImageBitmap(onReady: (image: Bitmap) -> Unit, onError: (Exception) -> Unit)
    fun loadBlurMask(imageRes: Int)
    val previewImageBitmap:  Bitmap
    val isOverlayEffectFlipped: Boolean
    val textureEffectTextureBitmap: Bitmap?
    val overlayEffectTextureBitmap: Bitmap?
    val blurMask: Bitmap

    val blurIntensity: Float
    val filterLut: Bitmap
    val textureEffectIntensity: Float
    val overlayEffectIntensity: Float
    val filterIntensity: Float
}
