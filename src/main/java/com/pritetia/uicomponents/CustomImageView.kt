/*
 * An ImageView that adds top, bottom, left and right crop modes on top of the platform scale
 * types. Setting customScaleType maps each mode to a platform scale type. The four crop modes
 * become MATRIX and record which edge to keep in matrixType. When the frame is set, a matrix is
 * computed that scales the drawable to cover the padded view and aligns the kept edge, and that
 * matrix is assigned as the image matrix.
 */
package com.pritetia.uicomponents

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

/**
 * Half-pixel inset trimmed from the far edge of the source rectangle.
 */
private const val TRUNCATE_PATCH = 0.5f
internal val DEFAULT_SCALE_TYPE = ScaleType.FIT_CENTER

class CustomImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = -1) : ImageView(context, attrs, defStyle) {

    private var matrixType: MatrixType? = null

    var customScaleType: com.pritetia.uicomponents.ScaleType = DEFAULT_SCALE_TYPE
        set(value){
            field = value
            scaleType = when(value){
                com.pritetia.uicomponents.ScaleType.CENTER -> ImageView.ScaleType.CENTER
                com.pritetia.uicomponents.ScaleType.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
                com.pritetia.uicomponents.ScaleType.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
                com.pritetia.uicomponents.ScaleType.FIT_CENTER -> ImageView.ScaleType.FIT_CENTER
                com.pritetia.uicomponents.ScaleType.FIT_END -> ImageView.ScaleType.FIT_END
                com.pritetia.uicomponents.ScaleType.FIT_START -> ImageView.ScaleType.FIT_START
                com.pritetia.uicomponents.ScaleType.FIT_XY -> ImageView.ScaleType.FIT_XY
                com.pritetia.uicomponents.ScaleType.MATRIX -> ImageView.ScaleType.MATRIX
                com.pritetia.uicomponents.ScaleType.TOP_CROP -> {
                    matrixType = MatrixType.TOP_CROP
                    ImageView.ScaleType.MATRIX
                }
                com.pritetia.uicomponents.ScaleType.BOTTOM_CROP -> {
                    matrixType = MatrixType.BOTTOM_CROP
                    ImageView.ScaleType.MATRIX
                }
                com.pritetia.uicomponents.ScaleType.LEFT_CROP -> {
                    matrixType = MatrixType.LEFT_CROP
                    ImageView.ScaleType.MATRIX
                }
                com.pritetia.uicomponents.ScaleType.RIGHT_CROP -> {
                    matrixType = MatrixType.RIGHT_CROP
                    ImageView.ScaleType.MATRIX
                }
            }
        }

    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.CustomImageView, defStyle, 0)
        // The attribute value is turned into a ScaleType by id; unknown ids fall back to
        // FIT_CENTER.
        customScaleType = com.pritetia.uicomponents.ScaleType.fromId(array.getInt(R.styleable.CustomImageView_scaleType, DEFAULT_SCALE_TYPE.id))
    }

    /**
     * The crop matrix is rebuilt from the measured size before the frame is applied. No matrix is
     * computed when no crop mode has been set.
     */
    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        matrixType?.let {
                computeDrawableMatrix(it)
        }
        return super.setFrame(l, t, r, b)
    }

    private fun computeDrawableMatrix(scaleType:MatrixType) {
        drawable?.apply {
            imageMatrix.apply {
                // Compute the size of the Drawable and view associated with our image view.
                val width = (measuredWidth - paddingLeft - paddingRight).toFloat()
                val height = (measuredHeight - paddingTop - paddingBottom).toFloat()
                val drawableHeight = intrinsicHeight.toFloat()
                val drawableWidth = intrinsicWidth.toFloat()

                // Compute the scale applied to the X and Y dimensions of the image.
                var scale: Float
                // Covering scale: a drawable relatively wider than the view is scaled to fill the
                // height, otherwise the width, so one dimension overflows. E.g. a 200x100 drawable
                // in a 100x100 view gives scale 1.
                if (drawableWidth / drawableHeight > width/ height) {
                    scale = height / drawableHeight
                } else {
                    scale = width / drawableWidth
                }

                // Size of the visible region in drawable pixels. In that example it is 100x100, so
                // LEFT_CROP shows x from 0.5 to 100 and RIGHT_CROP shows x from 100 to 199.5.
                val possibleW = width / scale
                val possibleH = height / scale

                // Truncate result a bit to correct float math inaccuracy
                val size = when(scaleType){
                    MatrixType.BOTTOM_CROP ->
                        RectF(0f, drawableHeight - possibleH, drawableWidth, drawableHeight - TRUNCATE_PATCH)
                    MatrixType.TOP_CROP -> RectF(0f, TRUNCATE_PATCH, drawableWidth, possibleH)
                    MatrixType.LEFT_CROP -> RectF(TRUNCATE_PATCH, 0f, possibleW, drawableHeight)
                    MatrixType.RIGHT_CROP -> RectF(drawableWidth - possibleW, 0f, drawableWidth - TRUNCATE_PATCH, drawableHeight)
                }

                // Apply computed scale and translation to the Matrix associated with our imageView
                setRectToRect(size, RectF(0f, 0f, width, height), Matrix.ScaleToFit.FILL)
                // setRectToRect with FILL maps the chosen drawable region onto the padded view
                // area, and assigning the matrix here makes the view use it.
                this@CustomImageView.imageMatrix = this
            }
        }
    }
}
