package com.pritetia.cropview.cropwindow.edge

import android.graphics.RectF
import com.pritetia.cropview.util.calculateHeight
import com.pritetia.cropview.util.calculateWidth

/**
 * The four sides of the crop frame. Each entry holds its own coordinate (x for LEFT/RIGHT,
 * y for TOP/BOTTOM) in the crop view's pixels.
 */
enum class Edge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM;

    var coordinate: Float = 0F

    fun offset(distance: Float) {
        coordinate += distance
    }

    /**
     * Moves this edge to the touch point (x for LEFT/RIGHT, y for TOP/BOTTOM). It snaps to the image
     * side when it comes within [imageSnapRadius] of it or passes it, and stops where the frame
     * would get narrower or lower than [minCropLength], also along the other side when
     * [aspectRatio] (width / height) ties the two together.
     */
    fun adjustCoordinate(x: Float, y: Float, imageRect: RectF, imageSnapRadius: Float, aspectRatio: Float) {
        // Shortest this edge's side may get so that both sides stay at least minCropLength.
        val minLength = when (this) {
            LEFT, RIGHT -> maxOf(minCropLength, minCropLength.calculateWidth(aspectRatio))
            TOP, BOTTOM -> maxOf(minCropLength, minCropLength.calculateHeight(aspectRatio))
        }
        coordinate = when (this) {
            LEFT -> if (x - imageRect.left < imageSnapRadius) imageRect.left else minOf(x, RIGHT.coordinate - minLength)
            TOP -> if (y - imageRect.top < imageSnapRadius) imageRect.top else minOf(y, BOTTOM.coordinate - minLength)
            RIGHT -> if (imageRect.right - x < imageSnapRadius) imageRect.right else maxOf(x, LEFT.coordinate + minLength)
            BOTTOM -> if (imageRect.bottom - y < imageSnapRadius) imageRect.bottom else maxOf(y, TOP.coordinate + minLength)
        }
    }

    /**
     * Places this edge so that the frame gets [aspectRatio] (width / height), keeping the other
     * three edges where they are.
     */
    fun adjustCoordinate(aspectRatio: Float) {
        coordinate = when (this) {
            LEFT -> RIGHT.coordinate - height.calculateWidth(aspectRatio)
            TOP -> BOTTOM.coordinate - width.calculateHeight(aspectRatio)
            RIGHT -> LEFT.coordinate + height.calculateWidth(aspectRatio)
            BOTTOM -> TOP.coordinate + width.calculateHeight(aspectRatio)
        }
    }

    /**
     * True when this edge lies outside [rect] or inside it by less than [margin].
     */
    fun isOutsideMargin(rect: RectF, margin: Float): Boolean = when (this) {
        LEFT -> coordinate - rect.left < margin
        TOP -> coordinate - rect.top < margin
        RIGHT -> rect.right - coordinate < margin
        BOTTOM -> rect.bottom - coordinate < margin
    }

    /**
     * Puts this edge on the matching side of [rect] and returns how far it moved.
     */
    fun snapToRect(rect: RectF): Float {
        val old = coordinate
        coordinate = when (this) {
            LEFT -> rect.left
            TOP -> rect.top
            RIGHT -> rect.right
            BOTTOM -> rect.bottom
        }
        return coordinate - old
    }

    companion object {
        /** Smallest width and height of the frame, in pixels; shared by every crop view. */
        var minCropLength: Float = 0F

        val width: Float get() = RIGHT.coordinate - LEFT.coordinate

        val height: Float get() = BOTTOM.coordinate - TOP.coordinate
    }
}
