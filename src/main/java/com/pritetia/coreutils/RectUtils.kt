/*
 * Resizes a RectF in place about its own center, keeping that center fixed.
 */
package com.pritetia.coreutils

import android.graphics.RectF

fun RectF.scale(scaleFactor: Float) {
    // Half of the absolute side times the factor, so a 10x4 rect centered at (5,2) with factor 2
    // becomes (-5,-2,15,6).
    val scaleWidth = Math.abs(width()) * scaleFactor / 2
    val scaleHeight = Math.abs(height()) * scaleFactor / 2
    val fromLeft = centerX()
    val fromTop = centerY()

    set(
        fromLeft - scaleWidth,
        fromTop - scaleHeight,
        fromLeft + scaleWidth,
        fromTop + scaleHeight
    )
}
