/*
 * Orders renderer params by the ordinal of their pipeline step; params in the same step compare
 * equal.
 */
package com.pritetia.photoeditor.glrendering.opengl

internal object ParamsOrderComparator : Comparator<TextureRendererParam> {
    override fun compare(item1: TextureRendererParam, item2: TextureRendererParam) : Int {
        return item1.pipelineStep.ordinal - item2.pipelineStep.ordinal
    }
}
