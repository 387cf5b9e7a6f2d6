/*
 * Scale types with stable ids used in XML attributes; fromId looks up by id and falls back to
 * FIT_CENTER.
 */
package com.pritetia.uicomponents

enum class ScaleType(val id: Int) {
    CENTER(0),
    CENTER_CROP(1),
    CENTER_INSIDE(2),
    FIT_CENTER(3),
    FIT_END(4),
    FIT_START(5),
    FIT_XY(6),
    TOP_CROP(7),
    BOTTOM_CROP(8),
    MATRIX(9),
    LEFT_CROP(10),
    RIGHT_CROP(11);

    companion object {
        private val map = values().associateBy { it.id }
        infix fun fromId(id: Int) = map[id] ?: DEFAULT_SCALE_TYPE
    }
}
