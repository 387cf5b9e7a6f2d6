/*
 * Zoom gestures with string ids; the comparator orders them by declaration, pinch first.
 */
package com.pritetia.photoeditor.utils

internal enum class ZoomGesture(val id: String) {
    PINCH("pinch"),
    DOUBLE_TAP("double_taps"),
    DRAG_ONE_FINGER("drags_one_finger"),
    DRAG_TWO_FINGERS("drags_two_fingers");

    companion object {
        val comparator = Comparator<ZoomGesture> { item1, item2 -> item1.ordinal - item2.ordinal }
    }
}
