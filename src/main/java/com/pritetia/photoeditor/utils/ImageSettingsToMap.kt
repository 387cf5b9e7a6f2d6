package com.pritetia.photoeditor.utils

/**
 * Which image settings go into an analytics event: all of them, or only those of one tool.
 */
enum class ImageSettingsToMap {
    /**
     * ADJUSTMENTS and SHARPNESS match the ParamsGroup entries of the same names.
     */
    ALL,
    ADJUSTMENTS,
    SHARPNESS
}
