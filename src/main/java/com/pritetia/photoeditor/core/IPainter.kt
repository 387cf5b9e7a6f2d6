/*
 * Declares a painter that edits the active mask in eraser or brush mode, takes input through
 * gestureListener and emits mask type and bitmap pairs on imageObservable; clear can skip that
 * emission.
 */
package com.pritetia.photoeditor.core

import android.graphics.Bitmap

import com.pritetia.photoeditor.uibase.IGestureListener

import io.reactivex.Observable

interface IPainter {

    var mode: Mode
    var isInverted: Boolean
    var activeMask: Mask
    val painterTransform: IMaskPainterTransform
    val onViewSizeChanged: (Int, Int, Int, Int) -> Unit
    val imageObservable: Observable<Pair<MaskType, Bitmap>>
    val gestureListener: IGestureListener

    fun clear(emitBitmap: Boolean = true)
    fun setMaskSize(imageWidth: Int, imageHeight: Int)

    enum class Mode {
        ERASER,
        BRUSH
    }

    companion object {
        const val TOUCH_TOLERANCE = 4
    }
}
