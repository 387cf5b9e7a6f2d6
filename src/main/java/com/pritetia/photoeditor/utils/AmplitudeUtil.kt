package com.pritetia.photoeditor.utils

/**
 * Intensity values run from 0 to this maximum; the effect limit below uses the same bound.
 */
private const val BLUR_INTENSITY_RANGE_MAX = 100

private const val EFFECT_INTENSITY_RANGE_MAX = 100
