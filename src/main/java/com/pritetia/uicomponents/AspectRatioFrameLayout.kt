/*
 * A FrameLayout that reshapes its measured size to match a width-to-height ratio given through
 * setAspectRatio, following a resize mode read from XML or set in code. Measuring runs twice. The
 * first pass takes the parent's measurement, and the deformation between that shape and the target
 * ratio is computed. If it exceeds one percent, the children are measured again at exact sizes
 * chosen by the mode. Changing the ratio or the mode requests a new layout.
 */
package com.pritetia.uicomponents

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.IntDef

private const val RESIZE_MODE_FIT = 0
private const val RESIZE_MODE_FIXED_WIDTH = 1
private const val RESIZE_MODE_FIXED_HEIGHT = 2
private const val RESIZE_MODE_FILL = 3
private const val RESIZE_MODE_ZOOM = 4
private const val MAX_ASPECT_RATIO_DEFORMATION_FRACTION = 0.01f

class AspectRatioFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    @MustBeDocumented
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        flag = false, value = [
            RESIZE_MODE_FIT,
            RESIZE_MODE_FIXED_WIDTH,
            RESIZE_MODE_FIXED_HEIGHT,
            RESIZE_MODE_FILL,
            RESIZE_MODE_ZOOM]
    )
    annotation class ResizeMode

    /**
     * Zero or below means no ratio is set, and onMeasure keeps the first-pass size.
     */
    private var viewAspectRatio = 0f

    @ResizeMode
    var resizeMode = RESIZE_MODE_FIT
        set(@ResizeMode value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    init {
        if (attrs != null) {
            val attributes = context.theme.obtainStyledAttributes(
                attrs, R.styleable.AspectRatioFrameLayout, 0, 0
            )
            try {
                resizeMode = attributes.getInt(R.styleable.AspectRatioFrameLayout_resize_mode,
                                      RESIZE_MODE_FIT)
            } finally {
                attributes.recycle()
            }
        }
    }

    /**
     * Returns whether the new ratio differs by more than one percent from the current measured
     * shape, judged before the relayout it requests. An unchanged ratio returns false and requests
     * no layout.
     */
    fun setAspectRatio(widthHeightRatio: Float): Boolean {
        if (viewAspectRatio != widthHeightRatio) {
            viewAspectRatio = widthHeightRatio
            val isContentDeformed = isAspectDeformationSignificant(calcAspectDeformation())
            requestLayout()
            return isContentDeformed
        }
        return false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (viewAspectRatio <= 0) {
            return
        }
        var width = measuredWidth
        var height = measuredHeight
        // Positive means the box is taller than the target ratio, negative means wider; e.g.
        // 1000x1000 with ratio 4:3 gives 1.333/1 - 1 = 0.333.
        val aspectDeformation = calcAspectDeformation()
        if (!isAspectDeformationSignificant(aspectDeformation)) {
            return
        }
        val widthNew: Int
        val heightNew: Int
        when (resizeMode) {
            RESIZE_MODE_FIXED_WIDTH -> {
                widthNew = width
                heightNew = (width / viewAspectRatio).toInt()
            }
            RESIZE_MODE_FIXED_HEIGHT -> {
                heightNew = height
                widthNew = (height * viewAspectRatio).toInt()
            }
            RESIZE_MODE_ZOOM ->                 // Fit, but force the other dimension to exceed the target.
                if (aspectDeformation > 0) {
                    // The view is too tall. Force its height to match parent's and make width exceed it.
                    heightNew = height
                    widthNew = (height * viewAspectRatio).toInt()
                } else {
                    // The view is too wide. Force its width to match parent's and make height exceed it.
                    widthNew = width
                    heightNew = (width / viewAspectRatio).toInt()
                }
            // With 1000x1000 and 4:3 the deformation is positive, so the width stays 1000 and the
            // height becomes 750. ZOOM would instead keep the height at 1000 and make the width
            // 1333.
            RESIZE_MODE_FIT -> if (aspectDeformation > 0) {
                // The view is too tall, fix the width and reduce the height.
                widthNew = width
                heightNew = (width / viewAspectRatio).toInt()
            } else {
                // The view is too wide, fix the height and reduce the width.
                heightNew = height
                widthNew = (height * viewAspectRatio).toInt()
            }
            // FILL keeps the first-pass size but still remeasures the children with exact specs.
            RESIZE_MODE_FILL -> {
                widthNew = width
                heightNew = height
            }
            else -> {
                widthNew = width
                heightNew = height
            }
        }
        width = widthNew
        height = heightNew
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    /**
     * Target ratio divided by the measured ratio, minus one; zero means an exact match.
     */
    private fun calcAspectDeformation() = viewAspectRatio / (measuredWidth.toFloat() / measuredHeight) - 1

    private fun isAspectDeformationSignificant(aspectDeformation: Float) =
            Math.abs(aspectDeformation) > MAX_ASPECT_RATIO_DEFORMATION_FRACTION

}
