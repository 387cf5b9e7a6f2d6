package com.pritetia.photoeditor.editscreen.bottomtools.blur

/**
 * Type of manual manipulation with mask
 */
enum class BlurManualTool {
    ERASE, BRUSH,

    /**
     * Auto generate new mask on current image
     */
    AUTO,
    /**
     * Inverse current mask
     */
    INVERSE,
    /**
     * Erase all current mask
     */
    ERASER_RESET
}
