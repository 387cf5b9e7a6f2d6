package com.pritetia.photoeditor.editscreen.bottomtools.blur

import com.pritetia.photoeditor.core.BlurType

/**
 * ViewModel for [BlurToolbar]
 */
data class BlurToolbarViewModel(
    val blurType: BlurType = BlurType.DEFAULT,
    /**
     * Whether to show blur manual tools like eraser
     */
    val withManualTools: Boolean = false,
    val isEraserSelected: Boolean = false,
    val isBrushSelected: Boolean = true,
    val withSeekbar: Boolean = true
)
