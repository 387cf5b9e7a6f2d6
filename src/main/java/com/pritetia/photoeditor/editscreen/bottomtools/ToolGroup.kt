/*
 * Lists the tool groups, each with a feature version, an onboarding flag and a key string for its
 * last used version. Only groups whose version is above VERSION_1 (FILTERS, BLUR, TEXTURES,
 * OVERLAYS) can be badged by the toolbar.
 */
package com.pritetia.photoeditor.editscreen.bottomtools

enum class ToolGroup(
    val version: Int = VERSION_1,
    val hasOnboarding: Boolean = false,
    val sharedPrefsKeyVersion: String
) {
    /**
     * Every entry passes false for hasOnboarding, so the presenter's onboarding check is false for
     * all of them.
     */
    MAGIC(VERSION_1, false, "prefs_last_used_magic_version"),
    CROP(VERSION_1, false, "prefs_last_used_crop_version"),
    FILTERS(5, false, "prefs_last_used_filter_version"),
    ROTATE(VERSION_1, false, "prefs_last_used_rotate_version"),
    ADJUST(VERSION_1, false, "prefs_last_used_adjust_version"),
    SHARPEN(VERSION_1, false, "prefs_last_used_sharpness_version"),
    BLUR(2, false, "prefs_last_used_blur_version"),
    TEXTURES(4, false, "prefs_last_used_texture_version"),
    OVERLAYS(5, false, "prefs_last_used_overlays_version");
}

const val VERSION_1 = 1
