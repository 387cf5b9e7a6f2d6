/*
 * Declares the callbacks a gesture source reports to: taps, double taps, one- and two-finger
 * drags, pinches, rotation, long presses and a combined two-finger gesture. Most of these events
 * have Start and End calls around them. Taps and drags come in two overloads, one in percent of
 * the view and one in raw coordinates.
 */
package com.pritetia.photoeditor.uibase

import android.graphics.PointF

interface IGestureListener {

	fun onTap(xPositionPercent: Float, yPositionPercent: Float)

	fun onTap(point: PointF)

	fun onDoubleTap(xPositionPercent: Float, yPositionPercent: Float)

	fun onDoubleTap(point: PointF)

	fun onDrag(xShiftPercent: Float, yShiftPercent: Float)

	/**
	 * Raw form gives the current pointer position together with the point where the drag began.
	 */
	fun onDrag(currentX: Float, currentY: Float, dragStart: PointF)

	fun onDragStart()

	fun onDragEnd()

	fun onPinch(scale: Float, centerPercent: PointF)

	fun onPinchStart()

	fun onPinchEnd()

	fun onRotate(angle: Float)

	fun onRotateStart()

	fun onDrag2F(xShiftPercent: Float, yShiftPercent: Float)

	fun onDrag2F(currentX: Float, currentY: Float, dragStart: PointF)

	fun onDrag2FStart()

	fun onDrag2FEnd()

	fun onLongPressStart()

	fun onLongPressEnd()

	/** Multitouch gestures */
	fun on2FGesture(scale: Float, centerPercent: PointF, xShiftPercent: Float, yShiftPercent: Float, angle: Float)

	fun on2FGestureStart()

	fun on2FGestureContinue()

	fun on2FGestureEnd()
}
