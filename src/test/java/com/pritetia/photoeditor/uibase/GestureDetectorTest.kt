/*
 * Feeds hand-built MotionEvents with chosen timestamps into GestureDetector.onTouch and records,
 * in order, every listener callback it triggers. The tests cover taps, double taps, long presses,
 * drags, pinches, rotations and a late second finger. The view rect is 400 by 200, so a share of
 * the view is a coordinate divided by that size. Each callback is logged as a string with two
 * decimals, so whole lists can be compared exactly. Results that depend on elapsed time, such as
 * the long press, only appear after idle() advances the main looper the detector's Handler runs
 * on.
 */
package com.pritetia.photoeditor.uibase

import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.view.InputDevice
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GestureDetectorTest {

    /**
     * Robolectric runs this Handler's posted work only when the main looper is idled, so timed
     * callbacks wait for idle().
     */
    private val detector = GestureDetector(Handler(Looper.getMainLooper()))
    private val calls = mutableListOf<String>()

    @Before
    fun setUp() {
        // In this 400 x 200 view, the point (100, 50) lies at 0.25, 0.25 of the view.
        detector.viewRect.set(0, 0, 400, 200)
        detector.gestureListeners.add(object : BaseGestureListener() {
            override fun onTap(point: PointF) { calls += "tap ${point.x.f()},${point.y.f()}" }
            override fun onTap(xPositionPercent: Float, yPositionPercent: Float) {
                calls += "tap% ${xPositionPercent.f()},${yPositionPercent.f()}"
            }
            override fun onDoubleTap(point: PointF) { calls += "doubleTap" }
            override fun onLongPressStart() { calls += "longStart" }
            override fun onLongPressEnd() { calls += "longEnd" }
            override fun onDragStart() { calls += "dragStart" }
            override fun onDrag(xShiftPercent: Float, yShiftPercent: Float) {
                calls += "drag% ${xShiftPercent.f()},${yShiftPercent.f()}"
            }
            override fun onDragEnd() { calls += "dragEnd" }
            override fun onPinchStart() { calls += "pinchStart" }
            override fun onPinch(scale: Float, centerPercent: PointF) { calls += "pinch ${scale.f()}" }
            override fun onPinchEnd() { calls += "pinchEnd" }
            override fun onRotateStart() { calls += "rotateStart" }
            override fun onRotate(angle: Float) { calls += "rotate ${angle.f()}" }
            override fun on2FGestureStart() { calls += "2fStart" }
            override fun on2FGesture(
                scale: Float, centerPercent: PointF, xShiftPercent: Float, yShiftPercent: Float, angle: Float
            ) {
                calls += "2f ${scale.f()} ${angle.f()}"
            }
            override fun on2FGestureEnd() { calls += "2fEnd" }
        })
    }

    @Test
    fun shortTouchIsTapWithPointAndShareOfView() {
        touch(MotionEvent.ACTION_DOWN, 0, 100f to 50f)
        touch(MotionEvent.ACTION_UP, 50, 100f to 50f)
        // The idle shows that nothing else, such as a long press, arrives after the tap.
        idle(1000)

        assertEquals(listOf("tap 100.00,50.00", "tap% 0.25,0.25"), calls)
    }

    @Test
    fun secondTapSoonAfterFirstIsDoubleTap() {
        tap(0)
        // A second tap 100 ms after the first gives only doubleTap, with no second pair of tap
        // entries.
        tap(100)

        assertEquals(listOf("tap 100.00,50.00", "tap% 0.25,0.25", "doubleTap"), calls)
    }

    @Test
    fun secondTapLateIsAnotherTap() {
        tap(0)
        // Taps 400 ms apart are too far apart for a double tap, so each one is reported as a tap
        // of its own.
        tap(400)

        assertEquals(2, calls.count { it.startsWith("tap ") })
        assertEquals(0, calls.count { it == "doubleTap" })
    }

    @Test
    fun heldTouchIsLongTapAndNoTap() {
        touch(MotionEvent.ACTION_DOWN, 0, 100f to 50f)
        // Holding the touch for 500 ms without moving fires longStart once the looper is idled.
        // The up then gives longEnd and no tap.
        idle(500)
        touch(MotionEvent.ACTION_UP, 500, 100f to 50f)

        assertEquals(listOf("longStart", "longEnd"), calls)
    }

    @Test
    fun movedTouchDragsByShareOfView() {
        touch(MotionEvent.ACTION_DOWN, 0, 100f to 50f)
        // This move of 50 px down only starts the drag, and the shift is counted from here. The
        // next move of (40, 20) over the 400 x 200 view gives 0.10, 0.10, and it is the only drag
        // step reported.
        touch(MotionEvent.ACTION_MOVE, 20, 100f to 100f)
        touch(MotionEvent.ACTION_MOVE, 40, 140f to 120f)
        touch(MotionEvent.ACTION_UP, 60, 140f to 120f)

        assertEquals(listOf("dragStart", "drag% 0.10,0.10", "dragEnd"), calls)
    }

    @Test
    fun smallMoveStaysTap() {
        touch(MotionEvent.ACTION_DOWN, 0, 100f to 50f)
        // A 1 px move stays below the drag threshold, and the tap is reported at the down point
        // (100, 50), not the up point.
        touch(MotionEvent.ACTION_MOVE, 20, 101f to 51f)
        touch(MotionEvent.ACTION_UP, 40, 101f to 51f)

        assertEquals(listOf("tap 100.00,50.00", "tap% 0.25,0.25"), calls)
    }

    @Test
    fun spreadingFingersPinchAndScale() {
        touch(MotionEvent.ACTION_DOWN, 0, 100f to 100f)
        // The second finger lands 10 ms after the first, early enough for a two-finger gesture
        // (compare the late finger at 300 ms), with a spacing of 200.
        touch(MotionEvent.ACTION_POINTER_DOWN, 10, 100f to 100f, 300f to 100f)
        touch(MotionEvent.ACTION_MOVE, 20, 50f to 100f, 350f to 100f)
        touch(MotionEvent.ACTION_MOVE, 30, 0f to 100f, 400f to 100f)
        // Lifting a finger ends both gestures, the general one before the pinch.
        touch(MotionEvent.ACTION_UP, 40, 0f to 100f)

        // The general scale is against the spacing at touch down (400 / 200), the pinch scale
        // against the spacing when the pinch was recognised (400 / 300).
        assertEquals(
            listOf("2fStart", "pinchStart", "2f 2.00 0.00", "pinch 1.33", "2fEnd", "pinchEnd"),
            calls
        )
    }

    @Test
    fun turningFingersRotate() {
        touch(MotionEvent.ACTION_DOWN, 0, 100f to 200f)
        touch(MotionEvent.ACTION_POINTER_DOWN, 10, 100f to 200f, 300f to 200f)
        // The same spacing, turned by 30 degrees around the centre.
        touch(MotionEvent.ACTION_MOVE, 20, 113.39746f to 250f, 286.60254f to 150f)
        // The identical repeat move reports values: scale 1.00 and an angle of 30 against the
        // starting line, in degrees, positive for this turn.
        touch(MotionEvent.ACTION_MOVE, 30, 113.39746f to 250f, 286.60254f to 150f)

        assertEquals(listOf("2fStart", "rotateStart", "2f 1.00 30.00", "rotate 30.00"), calls)
    }

    @Test
    fun lateSecondFingerStartsNoTwoFingerGesture() {
        touch(MotionEvent.ACTION_DOWN, 0, 100f to 100f)
        // The second finger arrives 300 ms after the first down. The spreading move that follows
        // gives no two-finger gesture and not even a drag.
        touch(MotionEvent.ACTION_POINTER_DOWN, 300, 100f to 100f, 300f to 100f)
        touch(MotionEvent.ACTION_MOVE, 310, 100f to 100f, 400f to 100f)

        assertEquals(emptyList<String>(), calls)
    }

    private fun tap(time: Long) {
        touch(MotionEvent.ACTION_DOWN, time, 100f to 50f)
        touch(MotionEvent.ACTION_UP, time + 50, 100f to 50f)
    }

    private fun touch(action: Int, time: Long, vararg points: Pair<Float, Float>) {
        // Pointer ids run from 0 in argument order, and every pointer is a finger.
        val properties = Array(points.size) { i ->
            MotionEvent.PointerProperties().apply {
                id = i
                toolType = MotionEvent.TOOL_TYPE_FINGER
            }
        }
        val coords = Array(points.size) { i ->
            MotionEvent.PointerCoords().apply {
                x = points[i].first
                y = points[i].second
                pressure = 1f
                size = 1f
            }
        }
        // ACTION_POINTER_DOWN is tagged with pointer index 1, the second finger; the tests never
        // add a third.
        val pointerAction = if (action == MotionEvent.ACTION_POINTER_DOWN) {
            action or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        } else action
        // Every event shares downTime 0 and carries the test's time in ms as its eventTime.
        val event = MotionEvent.obtain(
            0L, time, pointerAction, points.size, properties, coords,
            0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0
        )
        detector.onTouch(null, event)
        // The event goes back to the pool once onTouch returns.
        event.recycle()
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The value is fixed to two decimals in the default locale, so float noise such as 29.9999
     * prints as 30.00.
     */
    private fun Float.f() = String.format("%.2f", this)
}
