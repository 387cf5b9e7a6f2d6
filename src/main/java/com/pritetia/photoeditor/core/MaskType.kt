package com.pritetia.photoeditor.core

enum class MaskType {
    /**
     * Means that MaskPainter is used for painting manual blur background
     */
    MANUAL_BLUR,
    EFFECT
}
