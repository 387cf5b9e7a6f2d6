package com.pritetia.cropview.cropwindow.handle

import android.graphics.RectF
import com.pritetia.cropview.cropwindow.edge.Edge

/**
 * The grips of the crop frame: four corners, four sides and the inside (CENTER), each naming the
 * vertical edge ([xEdge]) and the horizontal edge ([yEdge]) it drags. CENTER drags the whole frame.
 */
enum class Handle(private val xEdge: Edge?, private val yEdge: Edge?) {
    TOP_LEFT(Edge.LEFT, Edge.TOP),
    TOP_RIGHT(Edge.RIGHT, Edge.TOP),
    BOTTOM_LEFT(Edge.LEFT, Edge.BOTTOM),
    BOTTOM_RIGHT(Edge.RIGHT, Edge.BOTTOM),
    LEFT(Edge.LEFT, null),
    TOP(null, Edge.TOP),
    RIGHT(Edge.RIGHT, null),
    BOTTOM(null, Edge.BOTTOM),
    CENTER(null, null);

    val isSideHandler: Boolean get() = (xEdge == null) != (yEdge == null)

    /**
     * Free-ratio drag to ([x], [y]): a corner or side moves its edges there, CENTER centres the
     * frame there. The frame stays inside [imageRect].
     */
    fun updateCropWindow(x: Float, y: Float, imageRect: RectF, snapRadius: Float) {
        if (this == CENTER) {
            moveCropWindow(x, y, imageRect, snapRadius)
            return
        }
        xEdge?.adjustCoordinate(x, y, imageRect, snapRadius, UNFIXED_ASPECT_RATIO)
        yEdge?.adjustCoordinate(x, y, imageRect, snapRadius, UNFIXED_ASPECT_RATIO)
    }

    /**
     * Drag that keeps [aspectRatio] (width / height). A corner follows the touch along the side that
     * keeps the frame within the touch point and fits the other side to the ratio. Side handles do
     * not resize with a fixed ratio, so they and CENTER move the frame.
     */
    fun updateCropWindow(x: Float, y: Float, aspectRatio: Float, imageRect: RectF, snapRadius: Float) {
        if (xEdge == null || yEdge == null) {
            moveCropWindow(x, y, imageRect, snapRadius)
            return
        }
        // Ratio of the frame spanned by the touch point and the opposite corner.
        val oppositeX = if (xEdge == Edge.LEFT) Edge.RIGHT.coordinate else Edge.LEFT.coordinate
        val oppositeY = if (yEdge == Edge.TOP) Edge.BOTTOM.coordinate else Edge.TOP.coordinate
        val touchRatio = Math.abs(oppositeX - x) / Math.abs(oppositeY - y)
        // Wider than the ratio: the touch's y sets the height; otherwise its x sets the width.
        val primaryEdge = if (touchRatio > aspectRatio) yEdge else xEdge
        val secondaryEdge = if (touchRatio > aspectRatio) xEdge else yEdge

        primaryEdge.adjustCoordinate(x, y, imageRect, snapRadius, aspectRatio)
        secondaryEdge.adjustCoordinate(aspectRatio)
        if (secondaryEdge.isOutsideMargin(imageRect, 0F)) {
            secondaryEdge.snapToRect(imageRect)
            primaryEdge.adjustCoordinate(aspectRatio)
        }
    }

    /**
     * Centres the frame at ([x], [y]), then pushes it back inside [imageRect]; a side that comes
     * within [snapRadius] of the image side snaps to it.
     */
    private fun moveCropWindow(x: Float, y: Float, imageRect: RectF, snapRadius: Float) {
        val offsetX = x - (Edge.LEFT.coordinate + Edge.RIGHT.coordinate) / 2F
        val offsetY = y - (Edge.TOP.coordinate + Edge.BOTTOM.coordinate) / 2F
        Edge.values().forEach { it.offset(if (it == Edge.LEFT || it == Edge.RIGHT) offsetX else offsetY) }

        if (Edge.LEFT.isOutsideMargin(imageRect, snapRadius)) {
            Edge.RIGHT.offset(Edge.LEFT.snapToRect(imageRect))
        } else if (Edge.RIGHT.isOutsideMargin(imageRect, snapRadius)) {
            Edge.LEFT.offset(Edge.RIGHT.snapToRect(imageRect))
        }
        if (Edge.TOP.isOutsideMargin(imageRect, snapRadius)) {
            Edge.BOTTOM.offset(Edge.TOP.snapToRect(imageRect))
        } else if (Edge.BOTTOM.isOutsideMargin(imageRect, snapRadius)) {
            Edge.TOP.offset(Edge.BOTTOM.snapToRect(imageRect))
        }
    }

    private companion object {
        /** Free drags clamp both sides by the same minimum, as a 1:1 ratio would. */
        const val UNFIXED_ASPECT_RATIO = 1F
    }
}
