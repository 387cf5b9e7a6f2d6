/*
 * Gives every IGestureListener callback an empty body, so a subclass overrides only the events it
 * reacts to and the rest are dropped. Several events come as two overloads, one taking percent
 * values and one taking a PointF or current coordinates.
 */
package com.pritetia.photoeditor.uibase

import android.graphics.PointF

/**
 * Adapts IGestureListener so listeners override only the callbacks they need; every callback
 * defaults to a no-op.
 */
open class BaseGestureListener : IGestureListener {

    /**
     * The two onTap overloads are separate methods. A subclass must override the one its caller
     * invokes, or the tap is ignored.
     */
    override fun onTap(xPositionPercent: Float, yPositionPercent: Float) {}

    override fun onTap(point: PointF) {}

    override fun onDoubleTap(xPositionPercent: Float, yPositionPercent: Float) {}

    override fun onDoubleTap(point: PointF) {}

    override fun onDrag(xShiftPercent: Float, yShiftPercent: Float) {}

    override fun onDrag(currentX: Float, currentY: Float, dragStart: PointF) {}

    override fun onDragStart() {}

    override fun onDragEnd() {}

    override fun onPinch(scale: Float, centerPercent: PointF) {}

    override fun onPinchStart() {}

    override fun onPinchEnd() {}

    override fun onRotate(angle: Float) {}

    override fun onRotateStart() {}

    override fun onDrag2F(xShiftPercent: Float, yShiftPercent: Float) {}

    override fun onDrag2F(currentX: Float, currentY: Float, dragStart: PointF) {}

    override fun onDrag2FStart() {}

    override fun onDrag2FEnd() {}

    override fun onLongPressStart() {}

    override fun onLongPressEnd() {}

    /**
     * Takes scale, centre, shift and angle in one call. Overriding it leaves onPinch, onDrag2F and
     * onRotate as no-ops unless they are overridden too.
     */
    override fun on2FGesture(
        scale: Float,
        centerPercent: PointF,
        xShiftPercent: Float,
        yShiftPercent: Float,
        angle: Float
    ) {}

    override fun on2FGestureStart() {}

    override fun on2FGestureContinue() {}

    override fun on2FGestureEnd() {}
}
