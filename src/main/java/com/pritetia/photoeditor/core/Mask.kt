package com.pritetia.photoeditor.core

import android.graphics.Bitmap

import e.g.b.g.f.a.pc2
import e.j.b.e_2
import e.k.q

import j.t.j_2

/**
 * Both bitmaps are transient, so only the size, flags and strokes survive serialization.
 */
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
     * Size and bitmap come from e_2 rather than from the caller.
     */
    constructor(
        type: MaskType,
        baseBitmap: Bitmap? = null,
        isInverted: Boolean = false,
        isAutoMaskApplied: Boolean = false,
        strokes: MutableList<Stroke> = ArrayList()
    ) : this(type, e_2.a.width, e_2.a.height, e_2.b, baseBitmap, isInverted, isAutoMaskApplied, strokes)

    /**
     * A mask with no strokes still counts as non-empty once an auto mask is applied.
     */
    val isEmpty: Boolean
        get() = strokes.isEmpty() && !isAutoMaskApplied

    /**
     * Rebuilds a blank bitmap of the stored size if the current one was recycled elsewhere, so
     * strokes are lost but callers never draw on a recycled bitmap.
     */
    fun getMaskBitmap(): Bitmap {
        if (bitmap.isRecycled) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }
        return bitmap
    }

    fun clear() {
        baseBitmap?.recycle()
        baseBitmap = null
        pc2.H1(bitmap)
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        strokes.clear()
        isInverted = false
        isAutoMaskApplied = false
    }

    /**
     * The lite copy keeps only the type; size, bitmaps, flags and strokes fall back to defaults.
     */
    fun copy(isLite: Boolean): Mask =
        if (isLite) {
            Mask(type = type)
        } else {
            // Bitmaps and strokes are copied deeply, so recycling or editing this mask leaves the
            // copy intact.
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

    fun setupBaseBitmap(autoMaskBitmap: Bitmap?) {
        baseBitmap?.recycle()
        // A copy is kept, so the caller may recycle its own bitmap; null clears the base.
        baseBitmap = autoMaskBitmap?.copy(Bitmap.Config.ARGB_8888, false)
    }

    fun setupBitmap(maskBitmap: Bitmap) {
        pc2.H1(bitmap)
        bitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true)
    }

    /**
     * The old drawing is dropped, but the strokes are kept.
     */
    fun updateSize(imageWidth: Int, imageHeight: Int) {
        width = imageWidth
        height = imageHeight
        pc2.H1(bitmap)
        bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888)
    }
}
