package com.pritetia.photoeditor.uibase

/**
 * Gesture that GestureDetector has recognised for the current touch. TAP_2F is two fingers down
 * that have not moved enough yet; the two-finger gestures are the moving ones that follow it.
 */
enum class Gesture(private val twoFinger: Boolean = false) {
    /**
     * Default false: only the moving two-finger gestures pass true.
     */
    NONE,
    TAP,
    LONG_TAP,
    DOUBLE_TAP,
    DRAG,
    /**
     * TAP_2F keeps the default, so it does not run the two-finger callbacks.
     */
    TAP_2F,
    DRAG_2F(true),
    PINCH(true),
    ROTATE(true);

    /**
     * True for the gestures that also run the general two-finger callbacks of IGestureListener.
     */
    fun isTwoFinger() = twoFinger
}
