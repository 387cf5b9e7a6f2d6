/*
 * Maps each rendering param to the pipeline step whose renderer consumes it, and translates core
 * RenderingParam values into these params through a lookup table built once when the companion is
 * initialized. The step carried by each entry decides which renderer receives the value and which
 * caches TextureRenderersManager clears after it changes.
 */
package com.pritetia.photoeditor.glrendering.opengl

import com.pritetia.photoeditor.core.RenderingParam

enum class TextureRendererParam(val pipelineStep: PipelineStep) {
    TRANSFORM(PipelineStep.TRANSFORM_AND_ADJUSTMENTS),
    ADJUSTMENT(PipelineStep.TRANSFORM_AND_ADJUSTMENTS),
    TRANSFORM_AND_ADJUSTMENTS(PipelineStep.TRANSFORM_AND_ADJUSTMENTS),
    BLUR_PARAMS(PipelineStep.BLUR),
    BLUR_INTENSITY(PipelineStep.BLUR),
    BLUR_DRAW_CONTROLS(PipelineStep.BLUR),
    BLUR_MASK(PipelineStep.BLUR),
    MANUAL_MASK(PipelineStep.BLUR),
    BLUR_MASK_HIGHLIGHT(PipelineStep.BLUR),
    BLUR_IMAGE_SCALE_FACTOR(PipelineStep.BLUR),
    FILTER_LUT_BITMAP(PipelineStep.FILTER),
    FILTER_INTENSITY(PipelineStep.FILTER),
    TEXTURE_EFFECT_BITMAP(PipelineStep.TEXTURE),
    TEXTURE_EFFECT_BINDING_TYPE(PipelineStep.TEXTURE),
    TEXTURE_EFFECT_OVERLAY_TYPE(PipelineStep.TEXTURE),
    TEXTURE_EFFECT_INTENSITY(PipelineStep.TEXTURE),
    OVERLAY_EFFECT_BITMAP(PipelineStep.EFFECT),
    OVERLAY_EFFECT_BINDING_TYPE(PipelineStep.EFFECT),
    OVERLAY_EFFECT_OVERLAY_TYPE(PipelineStep.EFFECT),
    OVERLAY_EFFECT_INTENSITY(PipelineStep.EFFECT),
    OVERLAY_EFFECT_PARAMS(PipelineStep.EFFECT);

    companion object {
        /**
         * Built eagerly from every RenderingParam value, so each later lookup is a single map
         * read.
         */
        private val map = generateAssociativeMap()

        /**
         * Throws IllegalStateException when the param has no entry in the table.
         */
        fun getTextureRenderingParam(param: RenderingParam) =
            map[param] ?: throw IllegalStateException("Required value was null.")

        private fun generateAssociativeMap(): Map<RenderingParam, TextureRendererParam> =
            RenderingParam.values().associateWith {
                getForRenderingParam(it)
            }

        /**
         * A when expression with no else branch must cover every RenderingParam value, so adding
         * one to RenderingParam fails to compile until a case is added here. Entries such as
         * TRANSFORM, BLUR_MASK or BLUR_DRAW_CONTROLS have no source here and are set only through
         * direct calls.
         */
        private fun getForRenderingParam(param: RenderingParam) = when (param) {
            RenderingParam.ADJUSTMENT -> ADJUSTMENT
            RenderingParam.BLUR_PARAMS -> BLUR_PARAMS
            RenderingParam.BLUR_INTENSITY -> BLUR_INTENSITY
            RenderingParam.FILTER_LUT_BITMAP -> FILTER_LUT_BITMAP
            RenderingParam.FILTER_INTENSITY -> FILTER_INTENSITY
            RenderingParam.TEXTURE_EFFECT_BITMAP -> TEXTURE_EFFECT_BITMAP
            RenderingParam.TEXTURE_EFFECT_BINDING_TYPE -> TEXTURE_EFFECT_BINDING_TYPE
            RenderingParam.TEXTURE_EFFECT_OVERLAY_TYPE -> TEXTURE_EFFECT_OVERLAY_TYPE
            RenderingParam.TEXTURE_EFFECT_INTENSITY -> TEXTURE_EFFECT_INTENSITY
            RenderingParam.OVERLAY_EFFECT_BITMAP -> OVERLAY_EFFECT_BITMAP
            RenderingParam.OVERLAY_EFFECT_BINDING_TYPE -> OVERLAY_EFFECT_BINDING_TYPE
            RenderingParam.OVERLAY_EFFECT_OVERLAY_TYPE -> OVERLAY_EFFECT_OVERLAY_TYPE
            RenderingParam.OVERLAY_EFFECT_INTENSITY -> OVERLAY_EFFECT_INTENSITY
            RenderingParam.OVERLAY_EFFECT_PARAMS -> OVERLAY_EFFECT_PARAMS
        }
    }
}
