/*
 * Keys group by effect: one adjustment entry, then blur, filter, texture and overlay entries,
 * mostly a bitmap or params plus intensity.
 */
package com.pritetia.photoeditor.core

// Параметры, которые передаются в рендеринг изображения.
enum class RenderingParam {
    ADJUSTMENT,
    BLUR_PARAMS,
    BLUR_INTENSITY,
    FILTER_LUT_BITMAP,
    FILTER_INTENSITY,
    TEXTURE_EFFECT_BITMAP,
    TEXTURE_EFFECT_BINDING_TYPE,
    TEXTURE_EFFECT_OVERLAY_TYPE,
    TEXTURE_EFFECT_INTENSITY,
    OVERLAY_EFFECT_BITMAP,
    OVERLAY_EFFECT_BINDING_TYPE,
    OVERLAY_EFFECT_OVERLAY_TYPE,
    OVERLAY_EFFECT_INTENSITY,
    OVERLAY_EFFECT_PARAMS;
}
