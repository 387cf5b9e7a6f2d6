package com.pritetia.photoeditor.core

import android.graphics.PointF

/**Class-holder of parameters of stroke
 *@param painterMode one of [IPainter.Mode]
 *@param widthScale scale of brush
 */
data class Stroke(
    val painterMode: IPainter.Mode = IPainter.Mode.BRUSH,
    val isInverted: Boolean = false,
    var widthScale: Float = 1f
) : ArrayList<PointF>() {

    /**
     * Deep copy: each point is a new PointF, so editing the copy never moves points of this
     * stroke.
     */
    fun copy(): Stroke {
        return Stroke(painterMode, isInverted, widthScale).apply {
            addAll(this@Stroke.map { PointF(it.x, it.y) })
        }
    }
}
