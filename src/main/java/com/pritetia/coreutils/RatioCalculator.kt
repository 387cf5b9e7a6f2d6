/*
 * Divides width by height in floating point, so 16 and 9 give about 1.78.
 */
package com.pritetia.coreutils

fun calcRatio(width: Int, height: Int): Float =
    width.toFloat() / height.toFloat()

fun calcRatio(size: Size): Float =
    calcRatio(size.width, size.height)
