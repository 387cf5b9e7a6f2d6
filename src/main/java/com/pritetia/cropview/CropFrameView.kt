/*
 * Draws a resizable crop frame over its padded content area and turns single-pointer drags into
 * changes of that frame. The frame's four sides are stored in the Edge constants, not in this
 * view. onLayout seeds them through initCropWindow. On touch down a Handle is picked, each move
 * updates the frame through Handle.updateCropWindow, and on release the listener hears whether the
 * frame was moved or resized. onDraw paints the darkened outside, guidelines, border and handles
 * from the same coordinates. A fixed aspect ratio changes how the frame is seeded, how handles
 * update it and whether side handles are drawn, and getCropRect turns the edges into fractions of
 * the content area.
 */
package com.pritetia.cropview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.pritetia.coreutils.dpToPx
import com.pritetia.coreutils.isFirstPointer
import com.pritetia.cropview.cropwindow.edge.Edge
import com.pritetia.cropview.cropwindow.edge.Edge.BOTTOM
import com.pritetia.cropview.cropwindow.edge.Edge.LEFT
import com.pritetia.cropview.cropwindow.edge.Edge.RIGHT
import com.pritetia.cropview.cropwindow.edge.Edge.TOP
import com.pritetia.cropview.cropwindow.handle.Handle
import com.pritetia.cropview.util.calculateAspectRatio
import com.pritetia.cropview.util.calculateHeight
import com.pritetia.cropview.util.calculateWidth
import com.pritetia.cropview.util.getOffset
import com.pritetia.cropview.util.getPressedHandle
import com.pritetia.cropview.util.newBorderPaint
import com.pritetia.cropview.util.newGuidelinePaint
import com.pritetia.cropview.util.newHandlerPaint
import com.pritetia.cropview.util.newSurroundingAreaOverlayPaint
import kotlin.math.roundToInt

/**
 * Values of guidelinesMode, taken from the guidelines attribute or setGuidelines;
 * shouldGuidelinesBeShown compares against them.
 */
private const val GUIDELINES_OFF = 0

private const val GUIDELINES_ON_TOUCH = 1

private const val GUIDELINES_ON = 2

class CropFrameView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ICropView {

    companion object {
        /**
         * Converted with dpToPx in init and stored in Edge.minCropLength, which is set on the Edge
         * type and not on this instance.
         */
        const val DEFAULT_MIN_CROP_LENGTH_DP = 60
    }

    private val borderPaint: Paint
    private val guidelinePaint: Paint
    private val surroundingAreaOverlayPaint: Paint
    private val handlerPaint: Paint
    /**
     * Touch tolerance handed to getPressedHandle when deciding which handle a down event hits.
     */
    private val handleRadius: Float
    /**
     * Passed with viewRect to updateCropWindow on every move.
     */
    private val snapRadius: Float
    private val borderThickness: Float
    private val cornerThickness: Float
    private val sideHandlerThickness: Float
    private val cornerLength: Float
    private val sideHandlerLength: Float

    private val gestureDetector: GestureDetector
    private var pressedHandle: Handle? = null
    /**
     * Filled by getOffset on touch down and added to every later move point, so the grabbed handle
     * keeps its distance from the finger.
     */
    private val touchOffset = PointF()
    /**
     * Set by any move while a handle is held; onActionUp notifies the listener only when it is
     * true, so a plain tap reports nothing.
     */
    private var isMoved = false

    private var isFixedAspectRatio: Boolean = false
    private var aspectRatio: Float = 1F

    /**
     * While true, the next layout in free-ratio mode resets the frame to the full content area;
     * initCropWindow clears it after that reset, so later relayouts keep the user's frame.
     */
    private var isOpened = true

    private var guidelinesMode: Int = GUIDELINES_ON

    private var frameEventListener: ICropFrameEventListener? = null

    /**
     * Content area inside the padding, built as a new RectF on each access, and the bounds for
     * seeding, drawing, dragging and normalising the frame.
     */
    private val viewRect: RectF get() = RectF(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (measuredWidth - paddingRight).toFloat(),
            (measuredHeight - paddingBottom).toFloat()
    )

    init {
        // Receives every event before the action switch in onTouchEvent, so a long press is
        // detected even while a handle is being dragged.
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(e: MotionEvent) {
                super.onLongPress(e)
                frameEventListener?.onFrameLongPressed()
            }
        })

        // Attributes missing from XML keep the field initialisers as defaults; the typed array is
        // recycled once they are read.
        val arr = context.obtainStyledAttributes(attrs, R.styleable.CropFrameView, 0 , 0)
        guidelinesMode = arr.getInteger(R.styleable.CropFrameView_guidelines, guidelinesMode)
        isFixedAspectRatio = arr.getBoolean(R.styleable.CropFrameView_fixAspectRatio, isFixedAspectRatio)
        aspectRatio = arr.getFloat(R.styleable.CropFrameView_aspectRatio, aspectRatio)
        arr.recycle()


        val resources = context.resources
        borderPaint = newBorderPaint(resources)
        guidelinePaint = newGuidelinePaint(resources)
        surroundingAreaOverlayPaint = newSurroundingAreaOverlayPaint(resources)
        handlerPaint = newHandlerPaint(resources)
        handleRadius = resources.getDimension(R.dimen.target_radius)
        snapRadius = resources.getDimension(R.dimen.snap_radius)
        borderThickness = resources.getDimension(R.dimen.border_thickness)
        cornerThickness = resources.getDimension(R.dimen.corner_thickness)
        sideHandlerThickness = resources.getDimension(R.dimen.side_handler_thickness)
        cornerLength = resources.getDimension(R.dimen.corner_length)
        sideHandlerLength = resources.getDimension(R.dimen.side_handler_length)

        Edge.minCropLength = DEFAULT_MIN_CROP_LENGTH_DP.dpToPx()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs on every layout pass, so requestLayout in setFixedAspectRatio and setAspectRatio is
        // how a new ratio reaches the frame.
        initCropWindow(viewRect)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Order sets stacking: the overlay goes first, and the border, corners and side handles
        // are painted over the guidelines.
        drawDarkenedSurroundingArea(canvas)
        drawGuidelines(canvas)
        drawBorder(canvas)
        drawCorners(canvas)
        drawSideHandlers(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        // Events of other pointers are consumed but ignored, so a second finger cannot move the
        // frame.
        if (!event.isFirstPointer()) {
            return true
        }

        gestureDetector.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                onActionDown(event.x, event.y)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                onActionMove(event.x, event.y)
                // Stops a scrolling parent from taking over the drag; released again on up or
                // cancel.
                parent.requestDisallowInterceptTouchEvent(true)
                return true
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
                onActionUp()
                return true
            }

            else -> return false
        }
    }

    override fun show(widthHeightRatio: Float) {
        // Re-showing a hidden frame sets isOpened, so the next free-ratio layout resets the frame
        // to the full area; a frame already visible keeps its edges.
        if (visibility != View.VISIBLE) {
            isOpened = true
        }
        visibility = View.VISIBLE
        // A ratio of 0 or less switches to free mode and skips setAspectRatio, which would throw
        // for such values.
        setFixedAspectRatio(widthHeightRatio > 0F)
        if (widthHeightRatio > 0F) {
            setAspectRatio(widthHeightRatio)
        }
    }

    override fun hide() {
        // INVISIBLE keeps the view's size and layout, so the frame edges survive until it is shown
        // again.
        visibility = View.INVISIBLE
    }


    override fun setEventListener(listener: ICropFrameEventListener) {
        this.frameEventListener = listener
    }

    override fun setFixedAspectRatio(fixAspectRatio: Boolean) {
        this.isFixedAspectRatio = fixAspectRatio
        requestLayout()
    }

    override fun setAspectRatio(widthHeightRatio: Float) {
        if (widthHeightRatio <= 0) {
            throw IllegalArgumentException("Значение соотношения сторон ($widthHeightRatio) должно быть больше 0.")
        }

        this.aspectRatio = widthHeightRatio
        // In free mode the ratio is only stored; it takes effect once fixed mode is turned on and
        // a layout runs.
        if (isFixedAspectRatio) {
            requestLayout()
        }
    }

    override fun getCropRect(): RectF {
        val p = viewRect
        // Edges are made relative to the content area, rounded to whole pixels, then divided by
        // its size: with padding 10, width 200 and LEFT at 60.4, 50.4 rounds to 50 and gives 0.25.
        val left = (Edge.LEFT.coordinate - p.left).roundToInt() / p.width()
        val top = (Edge.TOP.coordinate - p.top).roundToInt() / p.height()
        val right = (Edge.RIGHT.coordinate - p.left).roundToInt() / p.width()
        val bottom = (Edge.BOTTOM.coordinate - p.top).roundToInt() / p.height()
        return RectF(left, top, right, bottom)
    }

    fun setGuidelines(guidelinesMode: Int) {
        // Only drawing depends on this mode, so invalidate is enough; any value other than ON or
        // ON_TOUCH hides the guidelines.
        this.guidelinesMode = guidelinesMode
        invalidate()
    }

    private fun initCropWindow(bitmapRect: RectF) {
        // Fixed mode re-centres the frame on every layout, while free mode resets it only once
        // after isOpened is set.
        if (isFixedAspectRatio) {
            initCropWindowWithFixedAspectRatio(bitmapRect)
        } else {
            if (!isOpened) return
            isOpened = false
            LEFT.coordinate = bitmapRect.left
            TOP.coordinate = bitmapRect.top
            RIGHT.coordinate = bitmapRect.right
            BOTTOM.coordinate = bitmapRect.bottom
        }
    }

    private fun initCropWindowWithFixedAspectRatio(bitmapRect: RectF) {
        // When the area is wider than the target ratio, the frame takes the full height and a
        // centred width; otherwise it takes the full width and a centred height. With centerX 210
        // and targetWidth 200, LEFT is 110 and RIGHT 310.
        if (bitmapRect.calculateAspectRatio() > aspectRatio) {
            val targetWidth = bitmapRect.height().calculateWidth(aspectRatio)
            LEFT.coordinate = bitmapRect.centerX() - targetWidth / 2F
            TOP.coordinate = bitmapRect.top
            RIGHT.coordinate = bitmapRect.centerX() + targetWidth / 2F
            BOTTOM.coordinate = bitmapRect.bottom
        } else {
            val targetHeight = bitmapRect.width().calculateHeight(aspectRatio)
            LEFT.coordinate = bitmapRect.left
            TOP.coordinate = bitmapRect.centerY() - targetHeight / 2F
            RIGHT.coordinate = bitmapRect.right
            BOTTOM.coordinate = bitmapRect.centerY() + targetHeight / 2F
        }
    }

    private fun drawDarkenedSurroundingArea(canvas: Canvas) {
        val bitmapRect = viewRect
        val left = LEFT.coordinate
        val top = TOP.coordinate
        val right = RIGHT.coordinate
        val bottom = BOTTOM.coordinate

        // Top and bottom bands span the whole width, while the side strips lie only between top
        // and bottom, so the four rectangles never overlap.
        canvas.drawRect(bitmapRect.left, bitmapRect.top, bitmapRect.right, top, surroundingAreaOverlayPaint)
        canvas.drawRect(bitmapRect.left, bottom, bitmapRect.right, bitmapRect.bottom, surroundingAreaOverlayPaint)
        canvas.drawRect(bitmapRect.left, top, left, bottom, surroundingAreaOverlayPaint)
        canvas.drawRect(right, top, bitmapRect.right, bottom, surroundingAreaOverlayPaint)
    }

    private fun drawGuidelines(canvas: Canvas) {
        if (!shouldGuidelinesBeShown()) {
            return
        }

        val left = LEFT.coordinate
        val top = TOP.coordinate
        val right = RIGHT.coordinate
        val bottom = BOTTOM.coordinate
        // Lines sit at the thirds of the frame: for a width of 300 starting at 0, the vertical
        // lines are at 100 and 200.
        val oneThirdCropWidth = Edge.width / 3
        val oneThirdCropHeight = Edge.height / 3

        canvas.drawLine(left + oneThirdCropWidth, top, left + oneThirdCropWidth, bottom, guidelinePaint)
        canvas.drawLine(right - oneThirdCropWidth, top, right - oneThirdCropWidth, bottom, guidelinePaint)
        canvas.drawLine(left, top + oneThirdCropHeight, right, top + oneThirdCropHeight, guidelinePaint)
        canvas.drawLine(left, bottom - oneThirdCropHeight, right, bottom - oneThirdCropHeight, guidelinePaint)
    }

    private fun drawBorder(canvas: Canvas) {
        canvas.drawRect(LEFT.coordinate, TOP.coordinate, RIGHT.coordinate, BOTTOM.coordinate, borderPaint)
    }

    private fun drawCorners(canvas: Canvas) {
        val left = LEFT.coordinate
        val top = TOP.coordinate
        val right = RIGHT.coordinate
        val bottom = BOTTOM.coordinate
        // Moves each corner stroke inward by half the difference between corner and border
        // thickness: with 6 and 2 the offset is -2, so the left stroke is drawn at left + 2 and
        // the right at right - 2.
        val thicknessOffset = -(cornerThickness - borderThickness) / 2F

        canvas.drawLine(left - thicknessOffset, top, left - thicknessOffset, top + cornerLength, handlerPaint)
        canvas.drawLine(left, top - thicknessOffset, left + cornerLength, top - thicknessOffset, handlerPaint)

        canvas.drawLine(right + thicknessOffset, top, right + thicknessOffset, top + cornerLength, handlerPaint)
        canvas.drawLine(right, top - thicknessOffset, right - cornerLength, top - thicknessOffset, handlerPaint)

        canvas.drawLine(left - thicknessOffset, bottom, left - thicknessOffset, bottom - cornerLength, handlerPaint)
        canvas.drawLine(left, bottom + thicknessOffset, left + cornerLength, bottom + thicknessOffset, handlerPaint)

        canvas.drawLine(right + thicknessOffset, bottom, right + thicknessOffset, bottom - cornerLength, handlerPaint)
        canvas.drawLine(right, bottom + thicknessOffset, right - cornerLength, bottom + thicknessOffset, handlerPaint)
    }

    private fun drawSideHandlers(canvas: Canvas) {
        // No side handles in fixed mode, where onActionDown turns a pressed side handle into
        // CENTER.
        if (isFixedAspectRatio) return
        val left = LEFT.coordinate
        val top = TOP.coordinate
        val right = RIGHT.coordinate
        val bottom = BOTTOM.coordinate
        val xDifference = RIGHT.coordinate - LEFT.coordinate
        val yDifference = TOP.coordinate - BOTTOM.coordinate
        val thicknessOffset = -(sideHandlerThickness - borderThickness) / 2F
        val xTranslate = (xDifference) / 2 - sideHandlerLength / 2
        // yDifference is negative, so the signs flip but still centre the bar: with top 0, bottom
        // 200 and length 40, yTranslate is -120 and the left bar runs from 120 to 80. The top bar,
        // for width 300, runs from 130 to 170.
        val yTranslate = (yDifference) / 2 - sideHandlerLength / 2

        canvas.drawLine(left - thicknessOffset, top - yTranslate, left - thicknessOffset, bottom + yTranslate, handlerPaint)
        canvas.drawLine(left + xTranslate, top - thicknessOffset, right - xTranslate, top - thicknessOffset, handlerPaint)
        canvas.drawLine(right + thicknessOffset, top - yTranslate, right + thicknessOffset, bottom + yTranslate, handlerPaint)
        canvas.drawLine(left + xTranslate, bottom + thicknessOffset, right - xTranslate, bottom + thicknessOffset, handlerPaint)
    }

    /**
     * Определяет должны ли быть показаны линии, в зависимости от режима.
     * [GUIDELINES_ON_TOUCH] -- Показать линии, когда рамка нажата.
     * [GUIDELINES_ON] -- Всегда показывать линии.
     * [GUIDELINES_OFF] -- Никогда не показывать линии.
     */
    private fun shouldGuidelinesBeShown(): Boolean {
        return (guidelinesMode == GUIDELINES_ON
                || guidelinesMode == GUIDELINES_ON_TOUCH && pressedHandle != null)
    }

    private fun onActionDown(x: Float, y: Float) {
        val left = Edge.LEFT.coordinate
        val top = Edge.TOP.coordinate
        val right = Edge.RIGHT.coordinate
        val bottom = Edge.BOTTOM.coordinate
        // A null result means the touch missed every handle; the gesture then changes nothing,
        // because onActionMove returns early.
        pressedHandle = x.getPressedHandle(y, left, top, right, bottom, handleRadius)

        pressedHandle ?: return

        if (pressedHandle!!.isSideHandler && isFixedAspectRatio) {
            // In fixed mode a side handle cannot change one side alone, so the touch drags the
            // whole frame instead.
            pressedHandle = Handle.CENTER
        }

        pressedHandle!!.getOffset(x, y, left, top, right, bottom, touchOffset)

        // Redraws so ON_TOUCH guidelines appear as soon as a handle is pressed.
        invalidate()
    }

    private fun onActionUp() {
        if (isMoved) {
            // A CENTER drag counts as a move, and a drag of any other handle counts as a resize.
            if (pressedHandle === Handle.CENTER) {
                frameEventListener?.onFrameMoved()
            } else {
                frameEventListener?.onFrameResized()
            }
            isMoved = false
        }

        if (pressedHandle != null) {
            // Clearing the handle ends the gesture, and the redraw hides ON_TOUCH guidelines.
            pressedHandle = null
            invalidate()
        }
    }

    private fun onActionMove(x: Float, y: Float) {
        if (pressedHandle == null) {
            return
        }

        val newX = x + touchOffset.x
        val newY = y + touchOffset.y

        if (isFixedAspectRatio) {
            // The fixed-ratio overload also receives aspectRatio; both overloads get the content
            // area as bounds and the snap radius.
            pressedHandle!!.updateCropWindow(newX, newY, aspectRatio, viewRect, snapRadius)
        } else {
            pressedHandle!!.updateCropWindow(newX, newY, viewRect, snapRadius)
        }

        isMoved = true
        invalidate()
    }

}
