package com.pritetia.photoeditor.utils

/**
 * Tools whose exit event reports the image's slider parameters.
 */
enum class ParamsGroup {
    /**
     * Same names as two ImageSettingsToMap entries. That enum also has ALL.
     */
    ADJUSTMENTS,
    SHARPNESS
}
