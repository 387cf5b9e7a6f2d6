/*
 * A SeekBar that turns its progress into an adjustment value through the AdjustmentType in
 * selectorMode, and draws its own track, thumb and numeric label. Assigning selectorMode sets max
 * to 100 or 200 and sets zeroOffset to the progress that stands for zero. Drawing, the label and
 * the value passed to listeners all read internalProgress rather than raw progress, so they all
 * see the same snapping. The second init block reads the XML attributes after the paints are
 * built, then routes SeekBar changes to the two adjustment listeners.
 */
package com.pritetia.photoeditor.editscreen.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.widget.SeekBar
import com.pritetia.coreutils.dpToPx
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.core.AdjustmentType
import com.pritetia.photoeditor.uibase.BaseOnSeekBarChangeListener
import kotlin.math.abs

private const val PROGRESS_TEXT_SIZE_DEFAULT_DP = 12

/**
 * With zero at the middle, this max leaves 100 steps on each side of it.
 */
private const val TWO_WAY_ADJUSTMENT_RANGE = 200

private const val PROGRESS_TEXT_BOTTOM_PADDING_DEFAULT_DP = 4

private const val CENTER_MARK_WIDTH_DEFAULT_DP = 2

/**
 * This is the fraction of the track where zero sits in two-way mode, so zeroOffset = 200 * 0.5 =
 * 100.
 */
private const val TWO_WAY_ADJUSTMENT_ZERO_POS = 0.5f

private const val SEEK_BAR_THICKNESS_DEFAULT_DP = 4

private const val ONE_WAY_ADJUSTMENT_RANGE = 100

/**
 * This value and TWO_WAY are matched against the integer mode attribute in the init block.
 */
private const val ONE_WAY = 0

private const val SEEK_BAR_CORNER_RADIUS_DEFAULT_DP = 0

private const val TWO_WAY = 1

class AdjustmentValueSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SeekBar(context, attrs, defStyleAttr), IAdjustmentValueSelector {

    private val modeIntDefault = ONE_WAY
    private val modeDefault = AdjustmentType.ONE_WAY_ADJUSTMENT
    /**
     * The progress that means zero: 0 in one-way mode and 100 in two-way mode.
     */
    private var zeroOffset = 0

    private var centerMarkWidth = dpToPx(CENTER_MARK_WIDTH_DEFAULT_DP)
    private var seekBarThickness = dpToPx(SEEK_BAR_THICKNESS_DEFAULT_DP).toInt()
    private var seekBarCornersRadius = dpToPx(SEEK_BAR_CORNER_RADIUS_DEFAULT_DP).toInt()
    private var progressTextSize : Float = dpToPx(PROGRESS_TEXT_SIZE_DEFAULT_DP).toFloat()
    private var progressTextBottomPadding = dpToPx(PROGRESS_TEXT_BOTTOM_PADDING_DEFAULT_DP)
    /**
     * Measured in progress steps; at 0 nothing snaps, because abs(...) < 0 is never true.
     */
    private var magnetizeToZeroRadius: Int = 0

    /**
     * The initializer does not run this setter, so max and zeroOffset change only when the
     * property is assigned, as the XML attribute does.
     */
    override var selectorMode: AdjustmentType = modeDefault
    set(value) {
        field = value
        when (value) {
            AdjustmentType.ONE_WAY_ADJUSTMENT -> {
                max = ONE_WAY_ADJUSTMENT_RANGE
                zeroOffset = 0
            }

            AdjustmentType.TWO_WAY_ADJUSTMENT -> {
                max = TWO_WAY_ADJUSTMENT_RANGE
                // For example, 200 * 0.5 gives 100.
                zeroOffset = (max * TWO_WAY_ADJUSTMENT_ZERO_POS).toInt()
            }
        }
    }

    private var backgroundPaint = Paint()

    /**
     * This block runs after backgroundPaint exists, because initializers and init blocks run in
     * declaration order.
     */
    init {
        backgroundPaint.also {
            it.isAntiAlias = false
            it.color = resources.getColor(R.color.colorSeekBarProgressInactive)
        }
    }
    private lateinit var progressPaint: Paint
    private lateinit var centerMarkPaint: Paint
    private lateinit var progressTextPaint: Paint

    /**
     * The getter reads internalProgress, so a snapped position reports exactly the zero value.
     */
    override var adjustmentValue: Float
        get() = adjustmentValueByProgress(internalProgress)
        set(newAdjustmentValue) {
            // The mode's percent is scaled by max and truncated; for example, a percent of 0.75
            // with max 200 gives progress 150.
            progress = (max * selectorMode.fromAdjustmentValToPercent(newAdjustmentValue)).toInt()
        }

    override var adjustmentValueChangeListener: ((Float) -> Unit)? = null
    override var adjustmentValueStopChangingListener: ((Float) -> Unit)? = null

    init {
        progressPaint = Paint()
        progressPaint.let {
            it.isAntiAlias = false
            it.color = resources.getColor(R.color.colorSeekBarProgress)
        }

        centerMarkPaint = Paint()
        centerMarkPaint.let {
            it.isAntiAlias = false
            it.color = resources.getColor(R.color.colorSeekBarCenterMark)
        }

        progressTextPaint = Paint()
        progressTextPaint.let {
            it.color = resources.getColor(R.color.colorSeekBarProgressText)
            it.textSize = progressTextSize
        }


        // When the view is built without attributes, the mode setter never runs here.
        if (attrs != null) {

            val typedArray: TypedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.AdjustmentValueSelector,
                0, 0)

            try {

                // An unknown integer matches neither branch and leaves selectorMode unchanged.
                when (typedArray.getInt(R.styleable.AdjustmentValueSelector_AdjustmentValueSelector_mode, modeIntDefault)) {
                    ONE_WAY -> selectorMode = AdjustmentType.ONE_WAY_ADJUSTMENT
                    TWO_WAY -> selectorMode = AdjustmentType.TWO_WAY_ADJUSTMENT
                }

                magnetizeToZeroRadius = typedArray.getInt(R.styleable.AdjustmentValueSelector_AdjustmentValueSelector_magnetizeToZeroRadius, magnetizeToZeroRadius)
                seekBarThickness = typedArray.getDimensionPixelSize(R.styleable.AdjustmentValueSelector_AdjustmentValueSelector_seekBarThickness, seekBarThickness)
                seekBarCornersRadius = typedArray.getDimensionPixelSize(R.styleable.AdjustmentValueSelector_AdjustmentValueSelector_seekBarCornersRadius, seekBarCornersRadius)

            } finally {
                // Recycling in finally releases the array even if one of the reads throws.
                typedArray.recycle()
            }
        }

        // Both callbacks ignore the raw progress arguments and pass adjustmentValue, so listeners
        // get the snapped value.
        setOnSeekBarChangeListener(BaseOnSeekBarChangeListener(
            onProgressChangedF = { _, _, _ -> adjustmentValueChangeListener?.invoke(adjustmentValue)},
            onStopTrackingTouchF = { adjustmentValueStopChangingListener?.invoke(adjustmentValue) }
            )
        )

    }

    /**
     * super.onDraw is not called, so this replaces the SeekBar's own drawing; the track is drawn
     * first, then the thumb and label on top.
     */
    override fun onDraw(canvas: Canvas) {

        val adjustedCanvasWidth = measuredWidth - paddingRight - paddingLeft
        val progressPercent = internalProgress / max.toFloat()

        drawCustomTrack(canvas, adjustedCanvasWidth, progressPercent)
        drawThumb(canvas, adjustedCanvasWidth, progressPercent)
        drawProgressText(canvas, adjustedCanvasWidth, progressPercent)
    }

    private fun drawCustomTrack(canvas: Canvas, canvasWidth: Int, progressPercent: Float) {

        val seekBarStartPoint = paddingLeft.toFloat()
        val seekBarEndPoint = (measuredWidth - paddingRight).toFloat()
        // The bar reaches half the thickness above the top padding edge and half below the bottom
        // padding edge.
        val seekBarTop = paddingTop.toFloat() - seekBarThickness / 2
        val seekBarBottom = (measuredHeight - paddingBottom + seekBarThickness / 2).toFloat()

        drawRoundedRect(
            seekBarStartPoint,
            seekBarTop,
            seekBarEndPoint,
            seekBarBottom,
            seekBarCornersRadius.toFloat(),
            seekBarCornersRadius.toFloat(),
            backgroundPaint,
            canvas
        )

        var progressStartPoint = seekBarStartPoint
        var progressEndPoint = seekBarEndPoint

        if (selectorMode == AdjustmentType.ONE_WAY_ADJUSTMENT) {
            // One-way fills from the left edge; for example, a width of 400 at progress 50/100
            // fills up to paddingLeft + 200.
            progressEndPoint = canvasWidth * progressPercent + progressStartPoint
        } else if (selectorMode == AdjustmentType.TWO_WAY_ADJUSTMENT) {

            // This is truncated to an int, and the center mark below uses the same truncation so
            // the two line up.
            val halfOfCanvasWidth  = (TWO_WAY_ADJUSTMENT_ZERO_POS * canvasWidth).toInt()

            // Below zero the fill runs from the thumb to the center, otherwise from the center to
            // the thumb; for example, width 400 at progress 50/200 fills from left + 100 to left +
            // 200.
            if (internalProgress < zeroOffset) {
                progressEndPoint = progressStartPoint + halfOfCanvasWidth
                progressStartPoint = progressStartPoint + canvasWidth * progressPercent

            } else {
                progressEndPoint = progressStartPoint + canvasWidth * progressPercent
                progressStartPoint = progressStartPoint + halfOfCanvasWidth.toFloat()
            }
        }

        drawRoundedRect(
            progressStartPoint,
            seekBarTop,
            progressEndPoint,
            seekBarBottom,
            seekBarCornersRadius.toFloat(),
            seekBarCornersRadius.toFloat(),
            progressPaint,
            canvas
        )

        // The center mark is drawn after the fill so it stays visible over it.
        if (selectorMode == AdjustmentType.TWO_WAY_ADJUSTMENT) {
            val centerMarkStartPoint = paddingLeft.toFloat() + (TWO_WAY_ADJUSTMENT_ZERO_POS * canvasWidth).toInt()

            canvas.drawRect(
                centerMarkStartPoint - centerMarkWidth / 2,
                seekBarTop,
                centerMarkStartPoint + centerMarkWidth / 2,
                seekBarBottom,
                centerMarkPaint
            )
        }
    }

    private fun drawThumb(canvas: Canvas, canvasWidth: Int, progressPercent: Float) {
        // getThumb exists only from API 16, so older versions, or a missing thumb, draw no thumb.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && thumb != null) {
            val layerCount = canvas.save()
            // With this shift, thumbCenter maps to paddingLeft + width * percent, the same x as
            // the fill's moving end.
            canvas.translate((paddingLeft - thumbOffset).toFloat(), paddingTop.toFloat())

            // Only the horizontal bounds are set, so the thumb keeps its current width and
            // vertical placement.
            val halfWidth = thumb.bounds.width() / 2
            val thumbCenter = (thumbOffset + canvasWidth * progressPercent).toInt()

            thumb.bounds.let {
                it.left = thumbCenter - halfWidth
                it.right = thumbCenter + halfWidth
            }

            thumb.draw(canvas)
            canvas.restoreToCount(layerCount)
        }
    }

    /**
     * The label shows percentForUi, centered over the thumb's x and placed above the track.
     */
    private fun drawProgressText(canvas: Canvas, canvasWidth: Int, progressPercent: Float) {

        val seekBarTop = paddingTop.toFloat() - seekBarThickness / 2
        val prTxt = percentForUi.toString()

        val textRect = Rect()
        progressTextPaint.getTextBounds(prTxt, 0, prTxt.length, textRect)

        // Nonzero values shift the text left by 1.1 or 1.2 times half its width instead of exactly
        // half.
        val paddingCompensation = when {
            percentForUi < 0 -> 1.1f
            percentForUi > 0 -> 1.2f
            else -> 1f
        }

        canvas.drawText(
            prTxt,
            paddingLeft + canvasWidth * progressPercent - textRect.width() * paddingCompensation / 2,
            seekBarTop - textRect.height() - progressTextBottomPadding,
            progressTextPaint
        )
    }

    private fun drawRoundedRect(left: Float,
                                top: Float,
                                right: Float,
                                bottom: Float,
                                rx: Float,
                                ry: Float,
                                paint: Paint,
                                canvas: Canvas) {
        // The float-coordinate drawRoundRect overload needs API 21, so older versions draw square
        // corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(left, top, right, bottom, rx, ry, paint)
        } else {
            canvas.drawRect(left, top, right, bottom, paint)
        }
    }

    /**
     * One-way gives 0..100; two-way gives (p - 100) / 200 * 200 = p - 100, so progress 150 shows
     * 50 and the range is -100..100.
     */
    private val percentForUi: Int
    get() = if (selectorMode == AdjustmentType.ONE_WAY_ADJUSTMENT) {
                    ((internalProgress / max.toFloat()) * ONE_WAY_ADJUSTMENT_RANGE).toInt()
                } else {
                    ((internalProgress - zeroOffset) / max.toFloat() * TWO_WAY_ADJUSTMENT_RANGE).toInt()
                }

    // In two-way mode the progress snaps to the center when it is within magnetizeToZeroRadius
    private val internalProgress: Int
    get() = if (selectorMode == AdjustmentType.ONE_WAY_ADJUSTMENT) {
                progress
            } else {
                // The check is strict; with radius 5, progress 103 becomes 100 but 105 stays 105,
                // and one-way mode never snaps.
                if (abs(progress - zeroOffset) < magnetizeToZeroRadius) {
                    zeroOffset
                } else {
                    progress
                }
            }

    /**
     * Callers pass internalProgress; for example, in two-way mode progress 100 gives percent 0.5
     * for the mode's conversion.
     */
    private fun adjustmentValueByProgress(progress: Int): Float {
        val progressPercent = progress / max.toFloat()
        return selectorMode.fromPercentToAdjustmentVal(progressPercent)
    }
}
