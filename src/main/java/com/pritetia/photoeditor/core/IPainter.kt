package com.pritetia.photoeditor.core

import android.graphics.Bitmap

import e.j.b.f_2

import h.a.b_2

import j.i_2

interface IPainter {

    var mode: Mode
    var isInverted: Boolean
    var activeMask: Mask
    val painterTransform: IMaskPainterTransform
    /**
     * Takes view width and height followed by image width and height.
     */
    val onViewSizeChanged: (Int, Int, Int, Int) -> Unit
    val imageObservable: b_2<i_2<MaskType, Bitmap>>
    val gestureListener: f_2

    fun clear(emitBitmap: Boolean = true)
    fun setMaskSize(imageWidth: Int, imageHeight: Int)

    enum class Mode {
        ERASER,
        BRUSH
    }

    companion object {
        /**
         * Minimum movement treated as a new stroke segment.
         */
        const val TOUCH_TOLERANCE = 4
    }
}
