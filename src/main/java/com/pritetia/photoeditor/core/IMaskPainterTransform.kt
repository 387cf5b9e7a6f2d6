/*
 * Declares scale, shift and zoom state for mapping points between a view and an image;
 * calculateScale takes both sizes, and mapToRelativePoint converts a point using them.
 */
package com.pritetia.photoeditor.core

import android.graphics.PointF

interface IMaskPainterTransform {
    var previewScale: Float
    var imageScale: Float
    var brushScale: Float

    var xShift: Float
    var yShift: Float
    var zoom: Float

    fun calculateScale(viewWidth: Int, viewHeight: Int, imageWidth: Int, imageHeight: Int)
    fun applyZoom(point: PointF): PointF
    fun resetZoom()
    fun resetShift()
    fun mapToRelativePoint(
            point: PointF,
            viewWidth: Int,
            viewHeight: Int,
            imageWidth: Int,
            imageHeight: Int
    ): PointF
}
