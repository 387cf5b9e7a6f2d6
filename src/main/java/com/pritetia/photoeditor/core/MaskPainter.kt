/*
 * Paints soft, round strokes into the active mask's bitmap as touch points arrive, and publishes
 * the mask type with its bitmap on imageObservable after each draw. Assigning a non-null
 * activeMask builds the canvas that every drawing call uses, so it must come first. A live stroke
 * is startLine, then any number of lineTo calls, then endLine, which reports the final point as a
 * fraction of the mask size. The companion's applyStrokes rebuilds the bitmap by replaying stored
 * strokes, whose points are fractions scaled to the mask size. Mode and inversion together pick
 * the colour: brush paints white and eraser black, swapped when inverted.
 */
package com.pritetia.photoeditor.core

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF

import com.pritetia.coreutils.dpToPx

import io.reactivex.subjects.PublishSubject

import kotlin.math.abs

internal class MaskPainter {

    // Set as soon as a mask is assigned via activeMask
    private lateinit var canvas: Canvas

    private val path = Path()
    /**
     * Last accepted touch point in mask pixels; lineTo measures movement against it and endLine
     * normalizes it.
     */
    private val lastPoint = PointF()
    /**
     * One Paint serves every stroke: startLine overwrites width and blur, while mode and
     * setInverted overwrite the colour.
     */
    private val paint =
        newPaint()
    /**
     * Emits only from draw and clear, and only when their emmitBitmap flag is true.
     */
    val imageObservable =
        PublishSubject.create<Pair<MaskType, Bitmap>>()

    /**
     * Setting null keeps the previous canvas; a non-null mask with a null maskBitmap throws
     * IllegalArgumentException.
     */
    var activeMask: Mask? = null
        set(value) {
            field = value
            if (value != null) {
                canvas = Canvas(requireNotNull(value.maskBitmap))
            }
        }

    /**
     * The setter reads isInverted(), so changing mode with no active mask throws.
     */
    var mode: IPainter.Mode = IPainter.Mode.BRUSH
        set(value) {
            field = value
            paint.setColorForMode(value, isInverted())
        }
    /**
     * After the resize the stored strokes are replayed at the new size, then a fresh canvas is
     * built so later drawing lands on the current maskBitmap.
     */
    fun setMaskSize(width: Int, height: Int) {
        val mask = requireNotNull(activeMask)
        mask.updateSize(width, height)
        applyStrokes(mask)
        canvas = Canvas(
            mask.maskBitmap
        )
    }

    /**
     * Does nothing when no mask is active; the canvas is rebuilt after mask.clear().
     */
    fun clear(emmitBitmap: Boolean = true) {
        activeMask?.let {
            it.clear()
            canvas = Canvas(
                it.maskBitmap
            )
            if (emmitBitmap) {
                imageObservable.onNext(
                    it.type to it.maskBitmap
                )
            }
        }
    }

    fun isInverted(): Boolean = requireNotNull(activeMask).isInverted

    /**
     * The colour is updated at once, so the next segment already uses the new polarity.
     */
    fun setInverted(value: Boolean) {
        requireNotNull(activeMask).isInverted = value
        paint.setColorForMode(mode, value)
    }

    /**
     * brushScale multiplies both width and blur radius: a scale of 0.5 gives half of the 20 dp
     * defaults for each.
     */
    fun startLine(x: Float, y: Float, brushScale: Float, emmitBitmap: Boolean = true) {
        paint.strokeWidth = defaultLineWidth * brushScale
        paint.maskFilter = BlurMaskFilter(
            defaultBrushBlurRadius * brushScale,
            BlurMaskFilter.Blur.NORMAL
        )
        startLine(x, y, path)
        lastPoint.x = x
        lastPoint.y = y
        draw(emmitBitmap)
    }

    fun lineTo(x: Float, y: Float, emmitBitmap: Boolean = true) {
        // The path is reset after every drawn segment, so each new segment restarts at lastPoint.
        if (path.isEmpty) {
            path.moveTo(lastPoint.x, lastPoint.y)
        }
        // Movement under the tolerance draws nothing and keeps lastPoint, so small jitters
        // accumulate until one accepted move.
        val isMoved = lineTo(x, y, path, lastPoint)
        if (isMoved) {
            draw(emmitBitmap)
            path.reset()
        }
    }

    /**
     * For example, lastPoint (540, 960) on a 1080×1920 mask returns (0.5, 0.5).
     */
    fun endLine(): PointF {
        val mask = requireNotNull(activeMask)
        return PointF(
            lastPoint.x / mask.width,
            lastPoint.y / mask.height
        )
    }

    private fun draw(emmitBitmap: Boolean = true) {
        canvas.drawPath(path, paint)
        if (emmitBitmap) {
            imageObservable.onNext(requireNotNull(activeMask).type to requireNotNull(activeMask).maskBitmap)
        }
    }

    companion object {
        val defaultLineWidth = dpToPx(20)
        val defaultBrushBlurRadius = dpToPx(20)

        private fun newPaint(): Paint {
            val newPaint = Paint()
            newPaint.isAntiAlias = true
            newPaint.isDither = true
            newPaint.color = Color.WHITE
            newPaint.style = Paint.Style.STROKE
            newPaint.strokeJoin = Paint.Join.ROUND
            newPaint.strokeCap = Paint.Cap.ROUND
            newPaint.strokeWidth = defaultLineWidth
            newPaint.maskFilter =
                BlurMaskFilter(defaultBrushBlurRadius, BlurMaskFilter.Blur.NORMAL)
            return newPaint
        }

        private fun startLine(x: Float, y: Float, path: Path) {
            path.reset()
            path.moveTo(x, y)
        }

        private fun Paint.setColorForMode(type: IPainter.Mode, isInverted: Boolean) {
            this.color = when (type) {
                IPainter.Mode.BRUSH -> if (isInverted) Color.BLACK else Color.WHITE
                IPainter.Mode.ERASER -> if (isInverted) Color.WHITE else Color.BLACK
            }
        }

        /**
         * A base mask must match the requested size and is copied as mutable, so the base itself
         * is never drawn on; with no strokes the blank or copied bitmap is returned as is.
         */
        private fun convertStrokesToBitmap(
            maskWidth: Int,
            maskHeight: Int,
            strokes: List<Stroke>,
            baseMask: Bitmap?
        ): Bitmap {

            val bitmap: Bitmap =
                if (baseMask == null) {
                    Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888)
                } else {
                    require(baseMask.width == maskWidth && baseMask.height == maskHeight)
                    baseMask.copy(Bitmap.Config.ARGB_8888, true)
                }

            if (strokes.isEmpty()) return bitmap
            val canvas = Canvas(bitmap)

            val computingPath = Path()
            val paint = newPaint()

            strokes.forEach { stroke ->
                paint.setColorForMode(stroke.painterMode, stroke.isInverted)

                // Stored points are fractions of the mask, scaled here to pixels.
                val point = PointF(stroke[0].x * maskWidth, stroke[0].y * maskHeight)

                paint.strokeWidth = defaultLineWidth * stroke.widthScale
                paint.maskFilter = BlurMaskFilter(
                    defaultBrushBlurRadius * stroke.widthScale,
                    BlurMaskFilter.Blur.NORMAL
                )

                startLine(point.x, point.y, computingPath)

                // Each later point is drawn as its own segment from the last accepted point,
                // matching the live lineTo behaviour, including the tolerance skip.
                stroke.drop(1).forEach { p ->
                    computingPath.moveTo(point.x, point.y)
                    lineTo(p.x * maskWidth, p.y * maskHeight, computingPath, point)
                    canvas.drawPath(computingPath, paint)
                    computingPath.reset()
                }
            }
            return bitmap
        }

        /**
         * The old bitmap is recycled first, so nothing may draw the previous bitmap object
         * afterwards.
         */
        fun applyStrokes(mask: Mask) {
            mask.bitmap.recycle()
            mask.bitmap = convertStrokesToBitmap(
                mask.width,
                mask.height,
                mask.strokes,
                mask.baseBitmap
            )
        }

        // returns true if point was changed
        private fun lineTo(x: Float, y: Float, path: Path, lastPoint: PointF): Boolean {
            // The two axes are tested separately; reaching the tolerance on either one accepts the
            // point.
            val shiftX = abs(x - lastPoint.x)
            val shiftY = abs(y - lastPoint.y)
            if (shiftX >= IPainter.TOUCH_TOLERANCE || shiftY >= IPainter.TOUCH_TOLERANCE) {
                with(lastPoint) {
                    // A curve is drawn to the midpoint, then a straight line to the new point:
                    // from (0, 0) to (10, 4) that is a quad to (5, 2), then a line to (10, 4).
                    path.quadTo(this.x, this.y, (this.x + x) / 2, (this.y + y) / 2)
                    this.x = x
                    this.y = y
                    path.lineTo(x, y)
                }
                return true
            }
            return false
        }
    }
}
