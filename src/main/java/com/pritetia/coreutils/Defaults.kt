/*
 * Default values for scale, shift and rotation, with scale limited to 1–2.
 */
package com.pritetia.coreutils

object Defaults {
    const val SCALE_DEFAULT = 1.0f
    const val SCALE_MAX = 2.0f
    const val SCALE_MIN = 1.0f
    const val SHIFT_DEFAULT = 0.0f
    const val ROTATION_DEFAULT = 0.0f
}
