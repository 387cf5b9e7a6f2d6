/*
 * Gets which pointer an action belongs to from the event's packed action value.
 */
package com.pritetia.coreutils

import android.view.MotionEvent

fun MotionEvent.isFirstPointer() = getId() == 0

fun MotionEvent.getId(): Int {
    val idx = getIndex()
    return getPointerId(idx)
}

/**
 * Masks and then shifts: action 0x105 gives (0x105 and 0xff00) shr 8 = 1.
 */
fun MotionEvent.getIndex() =
    action and MotionEvent.ACTION_POINTER_INDEX_MASK shr
            MotionEvent.ACTION_POINTER_INDEX_SHIFT
