/*
 * Enumerates five named stages of the OpenGL rendering pipeline.
 */
package com.pritetia.photoeditor.glrendering.opengl

enum class PipelineStep {
    TRANSFORM_AND_ADJUSTMENTS,
    BLUR,
    FILTER,
    TEXTURE,
    EFFECT
}
