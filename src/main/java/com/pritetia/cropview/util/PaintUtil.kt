package com.pritetia.cropview.util

import android.content.res.Resources
import android.graphics.Paint
import com.pritetia.cropview.R

fun newBorderPaint(resources: Resources): Paint =
        newStrokePaint(resources.getColor(R.color.crop_border, null), resources.getDimension(R.dimen.border_thickness))

fun newGuidelinePaint(resources: Resources): Paint =
        newStrokePaint(resources.getColor(R.color.crop_guideline, null), resources.getDimension(R.dimen.crop_guideline_thickness))

/** Corners and side handles share this paint, drawn with the corner thickness. */
fun newHandlerPaint(resources: Resources): Paint =
        newStrokePaint(resources.getColor(R.color.crop_handler, null), resources.getDimension(R.dimen.corner_thickness))

/** Fill that darkens the area outside the frame. */
fun newSurroundingAreaOverlayPaint(resources: Resources): Paint = Paint().apply {
    color = resources.getColor(R.color.crop_surrounding_area, null)
    style = Paint.Style.FILL
}

private fun newStrokePaint(color: Int, width: Float): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    this.color = color
    strokeWidth = width
    style = Paint.Style.STROKE
}
