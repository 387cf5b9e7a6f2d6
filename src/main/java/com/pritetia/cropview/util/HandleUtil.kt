package com.pritetia.cropview.util

import android.graphics.PointF
import com.pritetia.cropview.cropwindow.handle.Handle
import kotlin.math.abs

/**
 * The handle under the touch at (this, [y]) for the frame [left], [top], [right], [bottom]:
 * a corner within [targetRadius] of it, else a side within [targetRadius] along the frame, else
 * CENTER inside the frame, else null.
 */
fun Float.getPressedHandle(y: Float, left: Float, top: Float, right: Float, bottom: Float, targetRadius: Float): Handle? {
    val x = this
    val nearLeft = abs(x - left) <= targetRadius
    val nearTop = abs(y - top) <= targetRadius
    val nearRight = abs(x - right) <= targetRadius
    val nearBottom = abs(y - bottom) <= targetRadius
    val withinX = x > left && x < right
    val withinY = y > top && y < bottom
    return when {
        nearLeft && nearTop -> Handle.TOP_LEFT
        nearRight && nearTop -> Handle.TOP_RIGHT
        nearLeft && nearBottom -> Handle.BOTTOM_LEFT
        nearRight && nearBottom -> Handle.BOTTOM_RIGHT
        nearLeft && withinY -> Handle.LEFT
        nearTop && withinX -> Handle.TOP
        nearRight && withinY -> Handle.RIGHT
        nearBottom && withinX -> Handle.BOTTOM
        withinX && withinY -> Handle.CENTER
        else -> null
    }
}

/**
 * Writes into [touchOffset] how far the point this handle drags lies from the touch at ([x], [y]):
 * the corner, the side (along its axis only) or, for CENTER, the frame's centre.
 */
fun Handle.getOffset(x: Float, y: Float, left: Float, top: Float, right: Float, bottom: Float, touchOffset: PointF) {
    val handleX = when (this) {
        Handle.TOP_LEFT, Handle.BOTTOM_LEFT, Handle.LEFT -> left
        Handle.TOP_RIGHT, Handle.BOTTOM_RIGHT, Handle.RIGHT -> right
        Handle.CENTER -> (left + right) / 2F
        Handle.TOP, Handle.BOTTOM -> x
    }
    val handleY = when (this) {
        Handle.TOP_LEFT, Handle.TOP_RIGHT, Handle.TOP -> top
        Handle.BOTTOM_LEFT, Handle.BOTTOM_RIGHT, Handle.BOTTOM -> bottom
        Handle.CENTER -> (top + bottom) / 2F
        Handle.LEFT, Handle.RIGHT -> y
    }
    touchOffset.set(handleX - x, handleY - y)
}
