/*
 * Turns drag gestures on a preview view into mask strokes. Each touch point is mapped through
 * painterTransform to an image-relative point. That point is scaled by the image size for
 * MaskPainter drawing and also stored in the last stroke of the active mask. Most properties pass
 * straight through to the private MaskPainter. View size and image size are tracked separately,
 * and the transform's scale is recalculated whenever either one changes.
 */
package com.pritetia.photoeditor.core

import android.graphics.Bitmap
import android.graphics.PointF

import com.pritetia.photoeditor.uibase.BaseGestureListener

import io.reactivex.Observable

/**
 * Implementation of painter to paint on [PreviewView]
 * @param [imageWidth] width of image on which will add mask
 * @param [imageHeight] height of image on which will add mask
 */
class PreviewViewPainterAdapter(
    private var imageWidth: Int,
    private var imageHeight: Int
) : IPainter {

    override val painterTransform: IMaskPainterTransform = MaskPainterTransform()
    /**
     * Only the new width and height are used; the last two arguments are ignored.
     */
    override val onViewSizeChanged: (Int, Int, Int, Int) -> Unit = { width, height, _, _ ->
        onViewSizeChanged(width, height)
    }

    override val gestureListener = object : BaseGestureListener() {

        // Relies on onDragStart having appended a stroke first; otherwise the point is added to
        // whatever stroke is last.
        override fun onDrag(currentX: Float, currentY: Float, dragStart: PointF) {
            super.onDrag(currentX, currentY, dragStart)
            val absPoint = PointF(currentX, currentY)
            val relativePoint =
                painterTransform.mapToRelativePoint(absPoint, viewWidth, viewHeight, imageWidth, imageHeight)
            // A relative point of (0.5, 0.25) on a 1000x800 image draws to pixel (500, 200).
            painter.lineTo(relativePoint.x * imageWidth, relativePoint.y * imageHeight)
            painter.activeMask?.strokes?.lastOrNull()?.add(relativePoint)
        }

        override fun onDragStart(dragStartPoint: PointF) {
            super.onDragStart(dragStartPoint)

            val absPoint = PointF(dragStartPoint.x, dragStartPoint.y)
            val relativePoint =
                painterTransform.mapToRelativePoint(absPoint, viewWidth, viewHeight, imageWidth, imageHeight)
            val brushScale = painterTransform.brushScale
            painter.startLine(relativePoint.x * imageWidth, relativePoint.y * imageHeight, brushScale)
            // The new Stroke captures the current mode, inversion flag and brush scale at the
            // moment the drag starts.
            painter.activeMask?.strokes?.add(Stroke(painter.mode, isInverted, brushScale).apply {
                add(
                    relativePoint
                )
            })
        }

        override fun onDragEnd() {
            super.onDragEnd()
            // The point returned by endLine closes the stroke; with no active mask nothing is
            // recorded.
            val resultPoint = painter.endLine()
            painter.activeMask?.strokes?.lastOrNull()?.add(resultPoint)
        }
    }

    private val painter = MaskPainter()
    /**
     * The view is assumed to match the image until the first size callback arrives.
     */
    private var viewWidth = imageWidth
    private var viewHeight = imageHeight

    /**
     * Runs after viewWidth and viewHeight are initialized, because property initializers and init
     * blocks execute in declaration order.
     */
    init {
        painterTransform.calculateScale(viewWidth, viewHeight, imageWidth, imageHeight)
    }

    private fun onViewSizeChanged(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
        painterTransform.calculateScale(viewWidth, viewHeight, imageWidth, imageHeight)
    }

    override fun clear(emmitBitmap: Boolean) {
        painter.clear(emmitBitmap)
    }

    override var activeMask: Mask?
        get() = painter.activeMask
        set(value) {
            painter.activeMask = value
        }

    override val imageObservable: Observable<Pair<MaskType, Bitmap>>
        get() = painter.imageObservable

    override var mode: IPainter.Mode
        get() = painter.mode
        set(value) {
            painter.mode = value
        }

    override var isInverted: Boolean
        get() = painter.isInverted
        set(value) {
            painter.isInverted = value
        }

    override fun setMaskSize(width: Int, height: Int) {
        // Does nothing when the size is unchanged; MaskPainter is resized only while a mask is
        // active.
        if (width != imageWidth || height != imageHeight) {
            imageWidth = width
            imageHeight = height
            painterTransform.calculateScale(viewWidth, viewHeight, imageWidth, imageHeight)
            if (painter.activeMask != null) {
                painter.setMaskSize(width, height)
            }
        }
    }
}
