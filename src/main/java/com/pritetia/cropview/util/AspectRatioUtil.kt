package com.pritetia.cropview.util

import android.graphics.RectF

/** Width / height of this rect. */
fun RectF.calculateAspectRatio(): Float = width() / height()

/** The width that goes with this height at [aspectRatio] (width / height). */
fun Float.calculateWidth(aspectRatio: Float): Float = this * aspectRatio

/** The height that goes with this width at [aspectRatio] (width / height). */
fun Float.calculateHeight(aspectRatio: Float): Float = this / aspectRatio
