/*
 * Key strings, plus the count of COMBO completions that PresetManager waits for before running its
 * completion action.
 */
package com.pritetia.photoeditor.trycontent

object TryContentConstants {
    const val PRESET_KEY = "preset"
    const val PRESET_TYPE_KEY = "presetType"
    const val TITLE_TEXT_KEY = "TITLE_TEXT_KEY"
    const val PRESET_DATA_KEY = "PRESET_DATA_KEY"
    const val COMBO_EFFECT_NUMBER = 2
}
