package com.pritetia.photoeditor.glrendering.opengl

import android.graphics.Bitmap
import com.pritetia.coreutils.IRawTextLoader
import com.pritetia.photoeditor.glrendering.opengl.shader.IShaderProgram
import com.pritetia.photoeditor.glrendering.opengl.shader.LutShaderProgram
import com.pritetia.photoeditor.glrendering.opengl.texture.BitmapTexture
import com.pritetia.photoeditor.glrendering.opengl.texture.Texture
import java.nio.FloatBuffer

/**
 * Filter step: recolours the texture through the filter's lookup table (a 512x512 bitmap of 8x8
 * tiles, 64 levels per channel), mixed with the original by the filter intensity.
 */
internal class LutFilterTextureRenderer(
    rawTextLoader: IRawTextLoader
) : BaseTransformTextureRenderer() {

    /**
     * The intensity on this program is what renderTexture checks before drawing anything.
     */
    override val shaderProgram = LutShaderProgram(rawTextLoader)

    /**
     * Its GL name is made in initialize; its pixels come from FILTER_LUT_BITMAP through setParams.
     */
    private val lutTexture = BitmapTexture()

    override fun initialize() {
        super.initialize()
        // The LUT texture is made with the base renderer's objects, so it belongs to the same GL
        // context.
        lutTexture.createTexture()
    }

    /**
     * Nothing is drawn without a source, without a LUT or at zero intensity; the caller then keeps
     * the input.
     */
    override fun renderTexture(
        texture: Texture,
        frameBufferId: Int,
        clear: Boolean,
        invertedVertical: Boolean
    ): Pair<Boolean, Boolean> {
        // Returning the input's orientation unchanged lets the caller pass the input on as it is.
        if (lutTexture.isNotInitialized() || shaderProgram.intensity <= 0f) {
            return false to invertedVertical
        }
        return super.renderTexture(texture, frameBufferId, clear, invertedVertical)
    }

    override fun prepareShaderProgramToDraw(
        texVertices: FloatBuffer,
        posVertices: FloatBuffer,
        textureId: Int,
        program: IShaderProgram
    ) {
        super.prepareShaderProgramToDraw(texVertices, posVertices, textureId, program)
        // The LUT is bound after the base setup, so it is in place for this program's draw.
        shaderProgram.bindLutTexture(lutTexture.textureId)
    }

    /**
     * Takes FILTER_LUT_BITMAP (a Bitmap; null keeps the loaded one) and FILTER_INTENSITY (a Float).
     */
    override fun setParams(params: Map<TextureRendererParam, Any?>): Boolean {
        var changed = false
        (params[TextureRendererParam.FILTER_LUT_BITMAP] as? Bitmap)?.let {
            lutTexture.loadTexture(it)
            changed = true
        }
        (params[TextureRendererParam.FILTER_INTENSITY] as? Float)?.let {
            shaderProgram.intensity = it
            changed = true
        }
        return changed
    }
}
