/*
 * Keeps the pan, zoom and fit scale of the mask preview and maps view touches to fractions of the
 * image. calculateScale sets imageScale and previewScale together. The previewScale and zoom
 * setters keep brushScale equal to 1 / (previewScale × zoom). mapToRelativePoint undoes the
 * centring and scaling, then applies zoom and shift through applyZoom.
 */
package com.pritetia.photoeditor.core

import android.graphics.PointF

class MaskPainterTransform : IMaskPainterTransform {
    override var xShift = 0f
    override var yShift = 0f
    override var imageScale = 1f
    override var previewScale = 1f
        set(value) {
            field = value
            // For example, previewScale 0.5 with zoom 2 gives brushScale 1.
            brushScale = 1f / (previewScale * zoom)
        }
    override var zoom = 1f
        set(value) {
            field = value
            brushScale = 1f / (previewScale * zoom)
        }

    override var brushScale = 1f
    override fun resetShift() {
        xShift = 0f
        yShift = 0f
    }

    override fun resetZoom() {
        zoom = 1f
    }

    override fun calculateScale(viewWidth: Int, viewHeight: Int, imageWidth: Int, imageHeight: Int) {
        // if the image aspect ratio is greater than the view's, the image is limited by width, otherwise by height.
        imageScale = if (imageWidth / imageHeight.toFloat() > viewWidth / viewHeight.toFloat()) {
            // An image of 2000×1000 in a 1000×1000 view has ratio 2 > 1, so it fits by width at
            // scale 0.5.
            viewWidth / imageWidth.toFloat()
        } else {
            viewHeight / imageHeight.toFloat()
        }
        previewScale = imageScale
    }

    /**
     * Mutates and returns the same point, zooming about the centre 0.5: at zoom 2, x 0 becomes
     * 0.25 and x 1 becomes 0.75. xShift is added and yShift subtracted.
     */
    override fun applyZoom(point: PointF): PointF {
        return point
            .apply {
                x = x / zoom + 0.5f * (zoom - 1) / zoom + xShift
                y = y / zoom + 0.5f * (zoom - 1) / zoom - yShift
            }
    }

    override fun mapToRelativePoint(
        point: PointF,
        viewWidth: Int,
        viewHeight: Int,
        imageWidth: Int,
        imageHeight: Int
    ): PointF {
        // This offset is negative when the scaled image is smaller than the view: a 1000 px-high
        // image at scale 0.5 in a 1000 px view gives −250, so touch y 250 maps to 0.
        val centerPoint = PointF(
            (imageWidth * imageScale - viewWidth) / 2f,
            (imageHeight * imageScale - viewHeight) / 2f
        )
        return PointF(
            (point.x + centerPoint.x) / imageWidth / imageScale,
            (point.y + centerPoint.y) / imageHeight / imageScale
        )
            .run {
                applyZoom(this)
            }
    }

}
