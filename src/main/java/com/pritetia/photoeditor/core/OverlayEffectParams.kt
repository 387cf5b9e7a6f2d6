package com.pritetia.photoeditor.core

/**
 * Being a data class, scale is still part of equals, hashCode and copy even though it is private.
 */
data class OverlayEffectParams(
    @Transient private var scaleValue: Float = DEFAULT_SCALE,
    var rotation: Float = DEFAULT_ROTATION,
    var shiftX: Float = DEFAULT_SHIFT_X,
    var shiftY: Float = DEFAULT_SHIFT_Y,
    var isFlipped: Boolean = false
) {
    // Масштаб ограничивается диапазоном [SCALE_MIN, SCALE_MAX].
    // JSON reads and writes the scale through this property; scaleValue is its transient store.
    var scale: Float
        get() = scaleValue
        set(scale) {
        // Clamps instead of rejecting, so 5f is stored as 2.0f and 0f as 0.1f; the constructor
        // skips this clamp.
        this.scaleValue = when {
            scale < SCALE_MIN -> SCALE_MIN
            scale > SCALE_MAX -> SCALE_MAX
            else -> scale
        }
    }

    companion object {
        private const val SCALE_MIN = 0.1f
        private const val SCALE_MAX = 2.0f
        private const val DEFAULT_SCALE = 1f
        private const val DEFAULT_SHIFT_X = 0f
        private const val DEFAULT_SHIFT_Y = 0f
        private const val DEFAULT_ROTATION = 0f
    }
}
