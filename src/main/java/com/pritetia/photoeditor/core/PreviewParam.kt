package com.pritetia.photoeditor.core

// Параметры, которые используются только для отображения предпросмотра.
enum class PreviewParam {
    /**
     * Each entry is a key for a value used only in the preview.
     */
    BLUR_DRAW_CONTROLS,
    PREVIEW_SCALE,
    PREVIEW_SHIFT_X,
    PREVIEW_SHIFT_Y;
}
