/*
 * Edge kept visible by each CustomImageView crop mode.
 */
package com.pritetia.uicomponents

internal enum class MatrixType {
    TOP_CROP,
    BOTTOM_CROP,
    LEFT_CROP,
    RIGHT_CROP;
}
