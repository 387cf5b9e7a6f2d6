/*
 * Names interaction events, each with the string id used for counting; some ids differ from the
 * constant names.
 */
package com.pritetia.photoeditor.utils

enum class Counter(val id: String) {

    LONG_PRESS("long_press"),
    BEFORE_AFTER_BUTTON("before_after_button"),
    PINCH("pinch"),
    DRAG_ONE_FINGER("drags_one_finger"),
    SINGLE_TAP("single_taps"),
    SLIDERING("slidering"),
    SLIDER_TAPPED("slider_tapped"),
    CROP_FRAME_RESIZED("crop_frame_resized"),
    CROP_FRAME_MOVED("crop_frame_moved"),

}
