/*
 * Drives a CropFrameView laid out at 1000 x 800 inside a FrameLayout. Each test shows the frame
 * with a ratio, drags with four synthetic touch events, and reads getCropRect, which holds
 * fractions that cropPx scales back to pixels. Events the listener reports are collected in order,
 * so tests can tell a move from a resize.
 */
package com.pritetia.cropview

import android.graphics.RectF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.pritetia.coreutils.dpToPx
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A 1000 x 800 px crop view driven by a finger, as the editor's crop tool uses it. */
@RunWith(RobolectricTestRunner::class)
class CropFrameViewTest {

    private val width = 1000
    private val height = 800
    private lateinit var view: CropFrameView
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        view = CropFrameView(RuntimeEnvironment.getApplication())
        view.setEventListener(object : ICropFrameEventListener {
            override fun onFrameResized() { events += "resized" }
            override fun onFrameMoved() { events += "moved" }
            override fun onFrameLongPressed() { events += "longPressed" }
        })
    }

    /** Shows the frame with [ratio] (free when <= 0) and lays the view out. */
    private fun open(ratio: Float) {
        // show runs before the layout, so the frame is placed when the view first gets its size.
        view.show(ratio)
        val parent = FrameLayout(view.context)
        // The exact specs fix the view at 1000 x 800 px, the size every expected value assumes.
        parent.addView(view, width, height)
        parent.measure(exactly(width), exactly(height))
        parent.layout(0, 0, width, height)
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    private fun drag(fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val time = SystemClock.uptimeMillis()
        // Down, a move halfway, a move to the end and up, 20 ms apart; each event is recycled
        // after dispatch.
        listOf(
                MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, fromY, 0),
                MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0),
                MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_MOVE, toX, toY, 0),
                MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, toX, toY, 0)
        ).forEach {
            view.dispatchTouchEvent(it)
            it.recycle()
        }
    }

    /** The crop rect in view pixels. */
    private fun cropPx(): RectF = view.getCropRect().let {
        // The crop rect is kept as fractions of the view, so x scales by 1000 and y by 800.
        RectF(it.left * width, it.top * height, it.right * width, it.bottom * height)
    }

    private fun assertPx(left: Float, top: Float, right: Float, bottom: Float) {
        val px = cropPx()
        val expected = floatArrayOf(left, top, right, bottom)
        val actual = floatArrayOf(px.left, px.top, px.right, px.bottom)
        // A 0.01 px tolerance; the message shows both rects.
        assertArrayEquals("${expected.toList()} vs ${actual.toList()}", expected, actual, 0.01F)
    }

    @Test
    fun draggingInsideTheFrameMovesItButNotOutOfTheImage() {
        open(1F) // 800 x 800, centred: 100..900
        // Moving +50 in x shifts the frame from 100..900 to 150..950.
        drag(500F, 400F, 550F, 400F)
        assertPx(150F, 0F, 950F, 800F)

        // A +400 step would pass the right side, so the frame stops at 1000 and its left edge
        // lands on 200.
        drag(500F, 400F, 900F, 100F)
        assertPx(200F, 0F, 1000F, 800F)

        drag(500F, 400F, -300F, 700F)
        assertPx(0F, 0F, 800F, 800F)
        assertEquals(listOf("moved", "moved", "moved"), events)
    }

    @Test
    fun draggingACornerResizesTheFreeFrame() {
        open(-1F) // the whole view
        // The bottom-right corner moves from (1000, 800) to (700, 500).
        drag(1000F, 800F, 700F, 500F)
        assertPx(0F, 0F, 700F, 500F)

        drag(0F, 0F, -50F, 100F) // past the image side: stops there
        assertPx(0F, 100F, 700F, 500F)
        assertEquals(listOf("resized", "resized"), events)
    }

    @Test
    fun draggingASideMovesOnlyThatEdge() {
        open(-1F)
        // The vertical part of the drag is ignored on a side handle.
        drag(0F, 400F, 300F, 100F)
        assertPx(300F, 0F, 1000F, 800F)
    }

    @Test
    fun aFixedRatioIsKeptWhileResizing() {
        open(1F)
        // The corner goes to x 600, so the width becomes 500 and the height follows it to 500 to
        // stay square.
        drag(900F, 800F, 600F, 700F)
        assertPx(100F, 0F, 600F, 500F)

        drag(600F, 500F, 1200F, 1000F) // beyond the image: the height stops at its bottom
        // The square can grow only to the 800 px height, so the right edge ends at 100 + 800 =
        // 900.
        assertPx(100F, 0F, 900F, 800F)
    }

    @Test
    fun aSideHandleMovesTheFrameWhenTheRatioIsFixed() {
        open(1F)
        // With a fixed ratio, the left handle moves the whole frame by +50 and reports "moved",
        // not "resized".
        drag(100F, 400F, 150F, 400F)
        assertPx(150F, 0F, 950F, 800F)
        assertEquals(listOf("moved"), events)
    }

    @Test
    fun theFrameKeepsItsMinimumSize() {
        val min = CropFrameView.DEFAULT_MIN_CROP_LENGTH_DP.dpToPx()
        open(-1F)
        // Dragging the corner to (10, 10) stops at the minimum length in both directions.
        drag(1000F, 800F, 10F, 10F)
        assertPx(0F, 0F, min, min)
    }

    @Test
    fun withAFixedRatioBothSidesKeepTheMinimum() {
        val min = CropFrameView.DEFAULT_MIN_CROP_LENGTH_DP.dpToPx()
        open(2F) // 1000 x 500, centred: 150..650
        // At ratio 2 the short side stops at the minimum and the long side at twice it.
        drag(1000F, 650F, 10F, 160F)
        assertPx(0F, 150F, 2 * min, 150F + min)
    }

    @Test
    fun aTouchOutsideTheFrameChangesNothing() {
        open(1F)
        // The drag starts at x 50, left of the frame edge at 100.
        drag(50F, 400F, 500F, 400F)
        assertPx(100F, 0F, 900F, 800F)
        assertEquals(emptyList<String>(), events)
    }

    @Test
    fun aRatioOfZeroIsRejected() {
        // open treats ratios <= 0 as free, yet setAspectRatio refuses 0 outright.
        assertThrows(IllegalArgumentException::class.java) { view.setAspectRatio(0F) }
    }
}
