/*
 * Holds one mask's bitmap, optional base bitmap, strokes and flags, with its size kept beside the
 * bitmap. The bitmaps are transient, so serializers that skip transient fields keep only type,
 * size, flags and strokes, and maskBitmap makes a blank bitmap if the stored one was recycled.
 * clear, setupBitmap, setupBaseBitmap and updateSize each recycle the bitmap they replace, so an
 * old reference must not be used afterwards.
 */
package com.pritetia.photoeditor.core

import android.graphics.Bitmap

import com.pritetia.coreutils.wtoh

class Mask(
    val type: MaskType,
    var width: Int,
    var height: Int,
    @Transient var bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888),
    @Transient var baseBitmap: Bitmap? = null,
    var isInverted: Boolean = false,
    var isAutoMaskApplied: Boolean = false,
    var strokes: MutableList<Stroke> = ArrayList()
) {

    /**
     * Size comes from DEFAULT_SIZE rather than from the caller, with a new bitmap of that size.
     */
    constructor(
        type: MaskType,
        baseBitmap: Bitmap? = null,
        isInverted: Boolean = false,
        isAutoMaskApplied: Boolean = false,
        strokes: MutableList<Stroke> = ArrayList()
    ) : this(type, DEFAULT_SIZE.width, DEFAULT_SIZE.height, baseBitmap = baseBitmap, isInverted = isInverted, isAutoMaskApplied = isAutoMaskApplied, strokes = strokes)

    /**
     * Empty means no strokes and no auto mask applied; isInverted and the bitmaps' contents don't
     * count.
     */
    val isEmpty: Boolean
        get() = strokes.isEmpty() && !isAutoMaskApplied

    val maskBitmap: Bitmap get() {
        if (bitmap.isRecycled) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }
        return bitmap
    }

    fun clear() {
        baseBitmap?.recycle()
        baseBitmap = null
        bitmap.recycle()
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        strokes.clear()
        isInverted = false
        isAutoMaskApplied = false
    }

    /**
     * A lite copy keeps only the type, with a fresh bitmap at DEFAULT_SIZE and default flags; a
     * full copy duplicates both bitmaps (main mutable, base immutable) and each stroke.
     */
    fun copy(isLite: Boolean): Mask =
        if (isLite) {
            Mask(type = type)
        } else {
            Mask(
                type = type,
                width = width,
                height = height,
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true),
                baseBitmap = baseBitmap?.copy(Bitmap.Config.ARGB_8888, false),
                isInverted = isInverted,
                isAutoMaskApplied = isAutoMaskApplied,
                strokes = strokes.map(Stroke::copy).toMutableList()
            )
        }

    /**
     * Stores an immutable copy, so later changes to autoMaskBitmap don't reach this mask; null
     * just drops the base.
     */
    fun setupBaseBitmap(autoMaskBitmap: Bitmap?) {
        baseBitmap?.recycle()
        baseBitmap = autoMaskBitmap?.copy(Bitmap.Config.ARGB_8888, false)
    }

    fun setupBitmap(maskBitmap: Bitmap) {
        bitmap.recycle()
        bitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true)
    }

    /**
     * Drawn content is lost, since the bitmap becomes a blank one of the new size, while the
     * strokes stay.
     */
    fun updateSize(imageWidth: Int, imageHeight: Int) {
        width = imageWidth
        height = imageHeight
        bitmap.recycle()
        bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888)
    }

    companion object {
        /** Size of a mask not yet fitted to an image; updateSize gives it the image's size. */
        private val DEFAULT_SIZE = 1 wtoh 1
    }
}
