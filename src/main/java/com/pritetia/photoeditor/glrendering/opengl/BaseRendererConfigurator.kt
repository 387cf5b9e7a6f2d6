/*
 * Stores the latest surface and texture dimensions for subclasses and supplies a default setParams
 * that applies nothing.
 */
package com.pritetia.photoeditor.glrendering.opengl

abstract class BaseRendererConfigurator : IRendererConfigurator {

    protected var surfaceWidth = 0
    protected var surfaceHeight = 0

    protected var texWidth: Int = 0
    protected var texHeight: Int = 0

    override fun updateTextureSize(width: Int, height: Int) {
        this.texWidth = width
        this.texHeight = height
    }

    override fun updateSurfaceSize(width: Int, height: Int) {
        surfaceWidth = width
        surfaceHeight = height
    }

    /**
     * Returns false for any map, including an empty one; subclasses that take parameters must
     * override this.
     */
    override fun setParams(params: Map<TextureRendererParam, Any?>): Boolean {
        //do nothing
        return false
    }

}
