/*
 * Turns a view's touch stream into one current gesture (tap, double tap, long tap, drag,
 * two-finger tap, pinch, two-finger drag or rotate) and broadcasts start, progress and end
 * callbacks to every registered IGestureListener. onTouch drives a small state machine held in
 * `gesture`, and every transition goes through setGesture, which ends the old gesture before
 * starting the new one. Positions captured on down events are the baselines for the scale, angle
 * and shift computed on each move. Normalized values are fractions of viewRect, which the owner
 * fills with the view's bounds, and long taps come from a runnable posted on the supplied Handler.
 */
package com.pritetia.photoeditor.uibase

import android.graphics.PointF
import android.graphics.Rect
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import com.pritetia.coreutils.dpToPx
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Инструмент, позволяющий распознавать жесты и уведомлять обработчики.
 */
class GestureDetector(private val handler: Handler) : View.OnTouchListener {

    /**
     * Posted after each fresh single-finger TAP and removed on every down and end event, so it
     * fires only if the finger stays down for LONG_PRESS_THRESHOLD_MS. It promotes only a
     * still-plain TAP, so crossing the drag threshold or adding a finger first cancels the long
     * press.
     */
    private val longPressWaiter = Runnable {
        if (gesture == Gesture.TAP) {
            setGesture(Gesture.LONG_TAP)
        }
    }
    /**
     * Assigned only inside setGesture, so listeners always get an end callback for the old gesture
     * before the start callback for the new one.
     */
    private var gesture = Gesture.NONE
    /**
     * A second finger must land within TAP_2F_THRESHOLD_MS of this time to start a two-finger tap.
     */
    private var lastActionDownTime = 0L
    /**
     * Together with lastGesture, this lets the next down detect a double tap.
     */
    private var lastEndEventTime = 0L
    private var lastGesture = Gesture.NONE
    /**
     * Baseline raw positions of pointers 0 and 1, against which move events measure spacing, angle
     * and pointer-0 shift.
     */
    private val startPoints = Array(2) { PointF(0f, 0f) }
    /**
     * Normalized midpoint of startPoints. For example, pointers at x 100 and 300 with left 0 and
     * width 400 give x 0.5.
     */
    private val startPointsCenter = PointF(0f, 0f)
    /**
     * The same instance is refilled on every move and handed to listeners as the current center.
     */
    private val twoFingerPointsCenter = PointF(0f, 0f)
    /**
     * Captured when TAP_2F turns into PINCH, so the pinch scale starts near 1 instead of including
     * the threshold movement.
     */
    private val pinchStartPoints = Array(2) { PointF(0f, 0f) }
    /**
     * Fixed for the whole pinch; listeners get this center rather than the live midpoint.
     */
    private val pinchCenterPoint = PointF(0f, 0f)
    private val dragStartPoint = PointF(0f, 0f)
    /**
     * Event coordinates are offset by its left/top and divided by its width/height. When width or
     * height is zero, the normalized tap and drag callbacks are skipped.
     */
    val viewRect = Rect()

    /**
     * Duplicate listeners are ignored, and notification follows insertion order.
     */
    var gestureListeners = mutableSetOf<IGestureListener>()

    /**
     * The `!!` throws on a null event. Handled actions return true; any other action falls through
     * to false.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        event!!.let {
            when (it.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    handler.removeCallbacks(longPressWaiter)
                    if (gesture == Gesture.NONE) {
                        if (it.pointerCount == 1) {
                            // Double tap needs the previous ended gesture to be TAP and this down
                            // to come less than 200 ms after that end. For example, an up at 1000
                            // ms followed by a down at 1150 gives DOUBLE_TAP, while a down at 1250
                            // gives TAP and a new long-press wait.
                            if (lastGesture == Gesture.TAP &&
                                it.eventTime - lastEndEventTime < DOUBLE_TAP_THRESHOLD_MS
                            ) {
                                setGesture(Gesture.DOUBLE_TAP)
                            } else {
                                setGesture(Gesture.TAP)
                                handler.postDelayed(longPressWaiter, LONG_PRESS_THRESHOLD_MS)
                            }
                        } else if (it.pointerCount == 2) {
                            setGesture(Gesture.TAP_2F)
                        }
                    }
                    // Pointer 0's baseline is reset on every down, even when an existing gesture
                    // is kept.
                    lastActionDownTime = it.eventTime
                    startPoints[0].set(it.getX(0), it.getY(0))
                    return true
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_OUTSIDE -> {
                    handler.removeCallbacks(longPressWaiter)
                    // Tap callbacks fire inside onActionEnd before the state returns to NONE.
                    onActionEnd(it)
                    return true
                }
                MotionEvent.ACTION_POINTER_UP -> {
                    if (it.pointerCount < 2 && (gesture == Gesture.PINCH || gesture == Gesture.DRAG_2F)) {
                        onActionEnd(it)
                    }
                    return true
                }
                MotionEvent.ACTION_POINTER_DOWN -> {
                    if (it.pointerCount == 2) {
                        // A second finger within 200 ms of the first down makes TAP_2F. If a
                        // two-finger gesture is already running, both baselines are reset and
                        // listeners are told it continues, so scale and angle restart from the new
                        // positions. A late second finger in any other state is ignored.
                        when {
                            (gesture == Gesture.NONE || gesture == Gesture.TAP) &&
                                    it.eventTime - lastActionDownTime < TAP_2F_THRESHOLD_MS -> {
                                setGesture(Gesture.TAP_2F)
                                startPoints[1].set(it.getX(1), it.getY(1))
                                startPointsCenter.set(
                                    center(startPoints[0].x, startPoints[1].x, viewRect.left) / viewRect.width(),
                                    center(startPoints[0].y, startPoints[1].y, viewRect.top) / viewRect.height()
                                )
                            }
                            gesture.isTwoFinger() -> {
                                startPoints[0].set(it.getX(0), it.getY(0))
                                startPoints[1].set(it.getX(1), it.getY(1))
                                startPointsCenter.set(
                                    center(startPoints[0].x, startPoints[1].x, viewRect.left) / viewRect.width(),
                                    center(startPoints[0].y, startPoints[1].y, viewRect.top) / viewRect.height()
                                )
                                on2FGestureContinue()
                            }
                        }
                    }
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    // Общий двухпальцевый жест уведомляется до обработки конкретного жеста
                    if (gesture.isTwoFinger()) {
                        if (it.pointerCount != 2) {
                            return true
                        }
                        // Scale is the current spacing over the baseline spacing. For example,
                        // fingers that started 200 px apart and are now 300 px apart give 1.5.
                        val baseDistance = distance(startPoints[0], startPoints[1])
                        val distance = distanceBetweenPointers(it)
                        val scale = distance / baseDistance
                        twoFingerPointsCenter.set(
                            center(it.getX(0), it.getX(1), viewRect.left) / viewRect.width(),
                            center(it.getY(0), it.getY(1), viewRect.top) / viewRect.height()
                        )
                        val angle = angleBetweenPointsLines(startPoints[0], startPoints[1], it)
                        on2FGesture(
                            scale,
                            twoFingerPointsCenter,
                            startPointsCenter,
                            angle
                        )
                    }
                    when {
                        gesture == Gesture.PINCH -> {
                            if (it.pointerCount != 2) {
                                return true
                            }
                            val baseDistance = distance(pinchStartPoints[0], pinchStartPoints[1])
                            val distance = distanceBetweenPointers(it)
                            val scale = distance / baseDistance
                            onPinch(scale, pinchCenterPoint)
                            return true
                        }
                        gesture == Gesture.DRAG_2F -> {
                            if (it.pointerCount != 2) {
                                return true
                            }
                            onDrag(gesture, it.getX(0), it.getY(0), dragStartPoint)
                            return true
                        }
                        gesture == Gesture.DRAG -> {
                            onDrag(gesture, it.getX(0), it.getY(0), dragStartPoint)
                            return true
                        }
                        gesture == Gesture.ROTATE -> {
                            if (it.pointerCount != 2) {
                                return true
                            }
                            val angle = angleBetweenPointsLines(startPoints[0], startPoints[1], it)
                            onRotate(angle)
                            return true
                        }
                        else -> {
                            // Handles states not yet resolved into a drag, pinch or rotate. The
                            // shift is pointer 0's raw pixel distance from its down position.
                            val firstPointerShift = distance(startPoints[0], it.getX(0), it.getY(0))
                            if (it.pointerCount == 2 && gesture == Gesture.TAP_2F) {
                                val startSpacing = distance(startPoints[0], startPoints[1])
                                val currentSpacing = distanceBetweenPointers(it)
                                // A spacing change wins over movement. For example, if the fingers
                                // spread by 20 px, the gesture becomes PINCH even if pointer 0
                                // also moved.
                                if (abs(startSpacing - currentSpacing) > PINCH_THRESHOLD_PX) {
                                    setGesture(Gesture.PINCH)
                                    pinchStartPoints[0].set(it.getX(0), it.getY(0))
                                    pinchStartPoints[1].set(it.getX(1), it.getY(1))
                                    pinchCenterPoint.set(
                                        center(it.getX(0), it.getX(1), viewRect.left) / viewRect.width(),
                                        center(it.getY(0), it.getY(1), viewRect.top) / viewRect.height()
                                    )
                                    return true
                                }
                                if (firstPointerShift > DRAG_THRESHOLD_PX) {
                                    // Any nonzero change in the fingers' line direction selects
                                    // ROTATE, and only an exactly unchanged direction gives
                                    // DRAG_2F.
                                    if (angleBetweenPointsLines(startPoints[0], startPoints[1], it) != 0f) {
                                        setGesture(Gesture.ROTATE)
                                    } else {
                                        setGesture(Gesture.DRAG_2F)
                                        dragStartPoint.set(it.getX(0), it.getY(0))
                                    }
                                }
                            } else if (it.pointerCount == 1) {
                                // Only a plain TAP becomes DRAG; LONG_TAP and DOUBLE_TAP stay as
                                // they are while the finger moves.
                                if (gesture == Gesture.TAP && firstPointerShift > DRAG_THRESHOLD_PX) {
                                    setGesture(Gesture.DRAG)
                                    dragStartPoint.set(it.getX(0), it.getY(0))
                                }
                            }
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    private fun setGesture(value: Gesture) {
        onGestureEnd(gesture)
        gesture = value
        onGestureStart(value)
    }

    /**
     * The gesture is saved before the reset so the next down can detect a double tap. Because a
     * DOUBLE_TAP is saved as such, a third quick tap is a plain TAP. The reported tap point is the
     * down position, not the up position.
     */
    private fun onActionEnd(event: MotionEvent) {
        lastGesture = gesture
        lastEndEventTime = event.eventTime
        with(gesture) {
            if (this == Gesture.TAP || this == Gesture.DOUBLE_TAP) {
                onTapped(this, PointF(startPoints[0].x, startPoints[0].y))
            }
        }
        setGesture(Gesture.NONE)
    }

    /**
     * The generic two-finger start hook fires before the gesture-specific one.
     */
    private fun onGestureStart(gesture: Gesture) {
        if (gesture.isTwoFinger()) {
            gestureListeners.forEach(IGestureListener::on2FGestureStart)
        }
        when (gesture) {
            Gesture.LONG_TAP -> gestureListeners.forEach(IGestureListener::onLongPressStart)
            Gesture.DRAG -> gestureListeners.forEach(IGestureListener::onDragStart)
            Gesture.DRAG_2F -> gestureListeners.forEach(IGestureListener::onDrag2FStart)
            Gesture.PINCH -> gestureListeners.forEach(IGestureListener::onPinchStart)
            Gesture.ROTATE -> gestureListeners.forEach(IGestureListener::onRotateStart)
            else -> {
            }
        }
    }

    /**
     * The generic two-finger end hook fires before the gesture-specific end.
     */
    private fun onGestureEnd(gesture: Gesture) {
        if (gesture.isTwoFinger()) {
            gestureListeners.forEach(IGestureListener::on2FGestureEnd)
        }
        when (gesture) {
            Gesture.LONG_TAP -> gestureListeners.forEach(IGestureListener::onLongPressEnd)
            Gesture.DRAG -> gestureListeners.forEach(IGestureListener::onDragEnd)
            Gesture.DRAG_2F -> gestureListeners.forEach(IGestureListener::onDrag2FEnd)
            Gesture.PINCH -> gestureListeners.forEach(IGestureListener::onPinchEnd)
            else -> {
            }
        }
    }

    /**
     * The shift is the current normalized center minus the start center, so it is a fraction of
     * the view's size.
     */
    private fun on2FGesture(scale: Float, center: PointF, startCenter: PointF, angle: Float) {
        gestureListeners.forEach {
            it.on2FGesture(
                scale,
                center,
                center.x - startCenter.x,
                center.y - startCenter.y,
                angle
            )
        }
    }

    private fun on2FGestureContinue() {
        gestureListeners.forEach(IGestureListener::on2FGestureContinue)
    }

    private fun onPinch(scale: Float, center: PointF) {
        gestureListeners.forEach { it.onPinch(scale, center) }
    }

    /**
     * Listeners first get raw positions plus the drag start, then normalized deltas. For example,
     * a start x of 100, a current x of 200 and a width of 400 give dX 0.25.
     */
    private fun onDrag(gesture: Gesture, currentX: Float, currentY: Float, dragStart: PointF) {
        when (gesture) {
            Gesture.DRAG -> {
                gestureListeners.forEach {
                    it.onDrag(
                        currentX,
                        currentY,
                        dragStart
                    )
                }
            }
            Gesture.DRAG_2F -> {
                gestureListeners.forEach {
                    it.onDrag2F(
                        currentX,
                        currentY,
                        dragStart
                    )
                }
            }
            else -> {
            }
        }
        if (viewRect.width() > 0 && viewRect.height() > 0) {
            val dX = (currentX - dragStart.x) / viewRect.width()
            val dY = (currentY - dragStart.y) / viewRect.height()
            when (gesture) {
                Gesture.DRAG -> {
                    gestureListeners.forEach { it.onDrag(dX, dY) }
                }
                Gesture.DRAG_2F -> {
                    gestureListeners.forEach { it.onDrag2F(dX, dY) }
                }
                else -> {
                }
            }
        }
    }

    /**
     * The point is raw. The normalized form subtracts the rect origin, so x 150 with left 50 and
     * width 200 gives 0.5.
     */
    private fun onTapped(gesture: Gesture, point: PointF) {
        when (gesture) {
            Gesture.TAP -> gestureListeners.forEach { it.onTap(point) }
            Gesture.DOUBLE_TAP -> gestureListeners.forEach { it.onDoubleTap(point) }
            else -> {
            }
        }
        if (viewRect.width() > 0 && viewRect.height() > 0) {
            val x = (point.x - viewRect.left) / viewRect.width()
            val y = (point.y - viewRect.top) / viewRect.height()
            when (gesture) {
                Gesture.TAP -> gestureListeners.forEach { it.onTap(x, y) }
                Gesture.DOUBLE_TAP -> gestureListeners.forEach { it.onDoubleTap(x, y) }
                else -> {
                }
            }
        }
    }

    private fun onRotate(angle: Float) {
        gestureListeners.forEach { it.onRotate(angle) }
    }

    /**
     * The pointerId parameters are used as pointer indices for getX/getY.
     */
    private fun angleBetweenPointsLines(
        firstStartPoint: PointF,
        secondStartPoint: PointF,
        event: MotionEvent,
        pointerId1: Int = 0,
        pointerId2: Int = 1
    ) = angleBetweenPointsLines(
        firstStartPoint.x,
        firstStartPoint.y,
        secondStartPoint.x,
        secondStartPoint.y,
        event.getX(pointerId1),
        event.getY(pointerId1),
        event.getX(pointerId2),
        event.getY(pointerId2)
    )

    private fun angleBetweenPointsLines(
        x00: Float,
        y00: Float,
        x01: Float,
        y01: Float,
        x10: Float,
        y10: Float,
        x11: Float,
        y11: Float
    ): Float {
        // Subtracts the current direction of the line from the second point to the first from its
        // start direction, in degrees. A horizontal start and a downward vertical current line
        // give -90. The result stays between -360 and 360 and is not wrapped into ±180.
        return Math.toDegrees(
            atan2((y00 - y01).toDouble(), (x00 - x01).toDouble()).toFloat().toDouble() -
                    atan2((y10 - y11).toDouble(), (x10 - x11).toDouble()).toFloat()
        ).toFloat() % 360
    }

    private fun distanceBetweenPointers(event: MotionEvent, pointerId1: Int = 0, pointerId2: Int = 1) =
        distance(event.getX(pointerId1), event.getY(pointerId1), event.getX(pointerId2), event.getY(pointerId2))

    private fun distance(point1: PointF, point2: PointF) =
        distance(point1.x, point1.y, point2.x, point2.y)

    private fun distance(point: PointF, x: Float, y: Float) = distance(point.x, point.y, x, y)

    private fun distance(x1: Float, y1: Float, x2: Float, y2: Float) =
        sqrt((x2 - x1).pow(2) + (y2 - y1).pow(2))

    /**
     * Midpoint minus the rect offset. For example, 100 and 300 with offset 50 give 150.
     */
    private fun center(p1: Float, p2: Float, coordinatesOffset: Int) = (p1 + p2) / 2 - coordinatesOffset

    private companion object {

        /**
         * The dp thresholds are converted to pixels once, when the companion initializes.
         */
        const val LONG_PRESS_THRESHOLD_MS = 400L
        const val DOUBLE_TAP_THRESHOLD_MS = 200L
        const val TAP_2F_THRESHOLD_MS = 200L
        val DRAG_THRESHOLD_PX = 5.dpToPx()
        const val ROTATE_THRESHOLD_DEGREES = 0f
        val PINCH_THRESHOLD_PX = 5.dpToPx()
    }
}
