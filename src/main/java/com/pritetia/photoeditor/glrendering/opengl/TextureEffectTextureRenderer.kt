/*
 * Composites a bitmap effect over a source texture in two passes. First, the effect is drawn with
 * the base shader into an offscreen framebuffer sized to the surface. Then EffectShaderProgram
 * draws the source into the target framebuffer with that offscreen texture bound as its effect.
 * setParams loads the bitmap and sets the binding type, overlay type and intensity. Size or
 * binding changes rerun updateTransform, which recomputes the matrices and the quad and drops the
 * offscreen framebuffer so the next render rebuilds it. initialize creates the effect texture and
 * shader, and nothing is drawn while intensity is zero or below.
 */
package com.pritetia.photoeditor.glrendering.opengl

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.opengl.GLES20.*
import android.opengl.Matrix
import com.pritetia.coreutils.IRawTextLoader
import com.pritetia.photoeditor.core.baseeffects.BindingType
import com.pritetia.photoeditor.core.baseeffects.OverlayType
import com.pritetia.photoeditor.glrendering.opengl.shader.EffectShaderProgram
import com.pritetia.photoeditor.glrendering.opengl.texture.BitmapTexture
import com.pritetia.photoeditor.glrendering.opengl.texture.Texture
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

internal open class TextureEffectTextureRenderer(
    rawTextLoader: IRawTextLoader
) : MatrixTransformTextureRenderer(Rect()) {

    /**
     * Anchor used by computePosVertices; setBindingType recomputes the quad when it changes.
     */
    private var bindingType = BindingType.DEFAULT
    protected val effectShaderProgram = EffectShaderProgram(rawTextLoader)
    /**
     * Returned by getActualMVPMatrix when invertedVertical is false. initialize sets it to
     * identity, and computeMVPMatrixTransform here never changes it.
     */
    protected val invertedMVPMatrix = FloatArray(16)
    /**
     * Direct buffers in native byte order, as GL vertex pointers need. One holds the effect quad
     * for normal drawing; the other holds its vertically mirrored copy, which only
     * updatePosVertices fills.
     */
    protected var effectPosVertices: FloatBuffer = ByteBuffer.allocateDirect(POS_VERTICES.size * FLOAT_SIZE_BYTES).order(
        ByteOrder.nativeOrder()).asFloatBuffer()
    protected var invertedEffectPosVertices: FloatBuffer = ByteBuffer.allocateDirect(POS_VERTICES.size * FLOAT_SIZE_BYTES).order(
        ByteOrder.nativeOrder()).asFloatBuffer()

    protected val effectTexture = BitmapTexture()
    /**
     * First-pass target, deleted after each render and on every size or transform change, so it is
     * recreated at the current surface size.
     */
    protected val effectTextureFramebuffer = OffscreenFramebuffer()

    override fun initialize() {
        super.initialize()
        effectTexture.createTexture()
        effectShaderProgram.create()

        Matrix.setIdentityM(invertedMVPMatrix, 0)
        // The effect quad starts as POS_VERTICES until updatePosVertices has sizes to work with.
        effectPosVertices.put(POS_VERTICES).position(0)
    }

    override fun updateSurfaceSize(width: Int, height: Int) {
        super.updateSurfaceSize(width, height)
        // The offscreen framebuffer matches the old surface size, so it is dropped before the
        // transform is redone.
        effectTextureFramebuffer.delete()
        updateTransform()
    }

    override fun updateTextureSize(width: Int, height: Int) {
        super.updateTextureSize(width, height)
        effectTextureFramebuffer.delete()
        updateTransform()
    }

    override fun renderTexture(
        texture: Texture,
        frameBufferId: Int,
        clear: Boolean,
        invertedVertical: Boolean
    ): Pair<Boolean, Boolean> {
        // Only rendering that clears the target is supported; clear = false throws
        // IllegalArgumentException.
        if (!clear)
            throw IllegalArgumentException(
                "Данная функциональность не реализована в TextureEffectTextureRenderer."
            )

        // With nothing to draw, returns false and passes the orientation flag on unchanged.
        if (texture.isNotInitialized() || effectTexture.isNotInitialized() || effectShaderProgram.intensity <= 0)
            return false to invertedVertical

        // Rendering effect texture into offscreen texture
        if (effectTextureFramebuffer.isNotInitialized()) {
            effectTextureFramebuffer.create(surfaceWidth, surfaceHeight)
        }

        glBindFramebuffer(GL_FRAMEBUFFER, effectTextureFramebuffer.framebufferId)

        // The first pass pairs texture and position buffers by invertedVertical; the second pass
        // picks texture coordinates the opposite way.
        val texVertices = if (invertedVertical) this.texVertices else invertedTexVertices
        val posVertices = if (invertedVertical) effectPosVertices else invertedEffectPosVertices
        prepareShaderProgramToDraw(texVertices, posVertices, effectTexture.textureId)

        // White is neutral for multiplication, so under MULTIPLY, areas the effect does not cover
        // keep the source color. Other modes clear to transparent black.
        if (effectShaderProgram.overlayTypeId == OverlayType.MULTIPLY.id) {
            glClearColor(1.0f, 1.0f, 1.0f, 1.0f)
        } else {
            glClearColor(0.0f, 0.0f, 0.0f, 0.0f)
        }

        glClear(GL_COLOR_BUFFER_BIT)

        val actualMVPMatrix = getActualMVPMatrix(invertedVertical)

        shaderProgram.passMVPMatrix(actualMVPMatrix)
        shaderProgram.passSTMatrix(stMatrix)

        glDrawArrays(GL_TRIANGLE_STRIP, 0, NUM_OF_VERTICES)

        // Binding target framebuffer and composing the source texture with the offscreen drawn effect
        glBindFramebuffer(GL_FRAMEBUFFER, frameBufferId)
        val effectTexVertices = if (invertedVertical) invertedTexVertices else this.texVertices

        // Draws the source texture full-screen through EffectShaderProgram, which receives the
        // offscreen texture as its effect.
        prepareShaderProgramToDraw(
            effectTexVertices,
            invertedPosVertices,
            texture.textureId,
            effectShaderProgram
        )

        effectShaderProgram.bindEffectTexture(effectTextureFramebuffer.offscreenTextureId)
        glDrawArrays(GL_TRIANGLE_STRIP, 0, NUM_OF_VERTICES)

        // Clean up
        effectTextureFramebuffer.delete()

        // After drawing, the returned orientation flag is always true.
        return true to true
    }

    /**
     * true selects mvpMatrix and false selects invertedMVPMatrix; subclasses override this to
     * alter the matrix per draw.
     */
    protected open fun getActualMVPMatrix(invertedVertical: Boolean): FloatArray =
        if (invertedVertical) mvpMatrix else invertedMVPMatrix

    /**
     * The bitmap key's presence triggers the type updates even for a null bitmap, and both type
     * keys must then be non-null. Any intensity value makes the result true.
     */
    override fun setParams(params: Map<TextureRendererParam, Any?>): Boolean {
        var isUpdated = false

        if (params.containsKey(TextureRendererParam.TEXTURE_EFFECT_BITMAP)) {
            val overlayEffectBitmap =
                params[TextureRendererParam.TEXTURE_EFFECT_BITMAP] as? Bitmap

            val bindingType =
                checkNotNull(params[TextureRendererParam.TEXTURE_EFFECT_BINDING_TYPE]) as BindingType
            val overlayType =
                checkNotNull(params[TextureRendererParam.TEXTURE_EFFECT_OVERLAY_TYPE]) as OverlayType

            overlayEffectBitmap?.let(::setEffect)
            bindingType.let(::setBindingType)
            overlayType.let(::setOverlayType)

            isUpdated = true
        }

        (params[TextureRendererParam.TEXTURE_EFFECT_INTENSITY] as? Float)?.let(::setIntensity)
            ?: return isUpdated

        return true
    }

    /**
     * Leaves both matrices as they are; a subclass that places the effect overrides this.
     */
    override fun computeMVPMatrixTransform(scale: Float) {
        // Do nothing
    }

    /**
     * Matrices come first, then positions; updatePosVertices also deletes the offscreen
     * framebuffer.
     */
    protected fun updateTransform() {
        computeMVPMatrixTransform()
        updatePosVertices()
    }

    protected fun setIntensity(intensity: Float) {
        effectShaderProgram.intensity = intensity
    }

    protected fun setOverlayType(overlayType: OverlayType) {
        effectShaderProgram.overlayTypeId = overlayType.id
    }

    protected fun setBindingType(bindingType: BindingType) {
        this.bindingType = bindingType
        updateTransform()
    }

    /**
     * Passing the bitmap's size to updateTextureSize reruns updateTransform, so the quad follows
     * the new aspect ratio.
     */
    protected fun setEffect(effect: Bitmap) {
        effectTexture.loadTexture(effect)
        updateTextureSize(effectTexture.imageWidth, effectTexture.imageHeight)
    }

    // Positions the effect so that it covers the surface, anchored according to bindingType
    open protected fun computePosVertices(
        textureWidth: Int,
        textureHeight: Int
    ): android.graphics.RectF {
        // Keeps the texture's aspect while filling the surface: the fitting side spans 2 units and
        // the other grows past ±1, away from the anchor. For example, a 1000×500 surface with a
        // square texture gives relRatio 2, width 2 and height 4. TOP_LEFT then yields top 1 and
        // bottom 1 − 4 = −3.
        val textureAspectRatio =
            textureWidth.toFloat() / textureHeight
        val surfaceAspectRatio = surfaceWidth.toFloat() / surfaceHeight
        val relRatio =
            surfaceAspectRatio / textureAspectRatio

        var left: Float
        var right: Float
        var top: Float
        var bottom: Float

        // top holds the larger y, as in GL clip space where y points up.
        when (bindingType) {
            BindingType.TOP_LEFT -> {
                top = 1f
                left = -1f

                if (textureAspectRatio > surfaceAspectRatio) {
                    right = getScaledWidth(2f, relRatio) - 1f
                    bottom = -1f
                } else {
                    right = 1f
                    bottom = 1f - getScaledHeight(2f, relRatio)
                }
            }

            BindingType.TOP_CENTER -> {
                top = 1f

                // A wider texture is centred horizontally. With surface ratio 0.5 and a square
                // texture, width = 2 / 0.5 = 4, so left is −2 and right is 2.
                if (textureAspectRatio > surfaceAspectRatio) {
                    val posWidth = getScaledWidth(2f, relRatio)
                    left = -posWidth / 2.0f
                    right = posWidth / 2.0f
                    bottom = -1f
                } else {
                    val posHeight = getScaledHeight(2f, relRatio)
                    left = -1f
                    right = 1f
                    bottom = 1f - posHeight
                }
            }

            BindingType.TOP_RIGHT -> {
                top = 1f

                if (textureAspectRatio > surfaceAspectRatio) {
                    right = 1f
                    left = 1f - getScaledWidth(2f, relRatio)
                    bottom = -1f
                } else {
                    left = -1f
                    right = 1f
                    bottom = 1f - getScaledHeight(2f, relRatio)
                }
            }

            // These two bindings pin a side only when the texture is wider; otherwise both centre
            // the quad vertically.
            BindingType.LEFT_CENTER -> {
                if (textureAspectRatio > surfaceAspectRatio) {
                    left = -1f
                    right = getScaledWidth(2f, relRatio) - 1f
                    top = 1f
                    bottom = -1f
                } else {
                    val height = getScaledHeight(2f, relRatio)

                    left = -1f
                    right = 1f
                    top = height / 2f
                    bottom = -height / 2f
                }
            }

            BindingType.RIGHT_CENTER -> {
                if (textureAspectRatio > surfaceAspectRatio) {
                    left = 1f - getScaledWidth(2f, relRatio)
                    right = 1f
                    top = 1f
                    bottom = -1f
                } else {
                    val height = getScaledHeight(2f, relRatio)

                    left = -1f
                    right = 1f
                    top = height / 2f
                    bottom = -height / 2f
                }
            }

            BindingType.BOTTOM_LEFT -> {
                bottom = -1f
                left = -1f

                if (textureAspectRatio > surfaceAspectRatio) {
                    right = getScaledWidth(2f, relRatio) - 1f
                    top = 1f
                } else {
                    right = 1f
                    top = getScaledHeight(2f, relRatio) + bottom
                }
            }

            BindingType.BOTTOM_CENTER -> {
                bottom = -1f

                if (textureAspectRatio > surfaceAspectRatio) {
                    val posWidth = getScaledWidth(2f, relRatio)
                    left = -posWidth / 2f
                    right = posWidth / 2f
                    top = 1f
                } else {
                    val height = getScaledHeight(2f, relRatio)
                    left = -1f
                    right = 1f
                    top = height + bottom
                }
            }

            BindingType.BOTTOM_RIGHT -> {
                bottom = -1f

                if (textureAspectRatio > surfaceAspectRatio) {
                    right = 1f
                    left = 1f - getScaledWidth(2f, relRatio)
                    top = 1f
                } else {
                    left = -1f
                    right = 1f
                    top = getScaledHeight(2f, relRatio) + bottom
                }
            }
        }

        return RectF(left, top, right, bottom)
    }

    private fun updatePosVertices(
        texWidth: Int = this.texWidth,
        texHeight: Int = this.texHeight
    ) {
        // Also keeps the divisions in computePosVertices away from zero sizes.
        if (texWidth <= 0 || texHeight <= 0 || surfaceWidth == 0 || surfaceHeight == 0) return

        effectTextureFramebuffer.delete()

        val result = computePosVertices(texWidth, texHeight)

        // The order bottom-left, bottom-right, top-left, top-right suits the GL_TRIANGLE_STRIP
        // draw.
        val posVertices = floatArrayOf(
            result.left, result.bottom,
            result.right, result.bottom,
            result.left, result.top,
            result.right, result.top
        )

        effectPosVertices.put(posVertices).position(0)

        // Mirrored about y = 0 for inverted output: top 1 and bottom −3 become rows at −1 and 3.
        val invertedPosVertices = floatArrayOf(
            result.left, -result.top,
            result.right, -result.top,
            result.left, -result.bottom,
            result.right, -result.bottom
        )

        invertedEffectPosVertices.put(invertedPosVertices).position(0)
    }

    companion object {
        /**
         * Each helper returns the length of the side that overflows the 2-unit axis, dividing or
         * multiplying by the surface-to-texture ratio.
         */
        private fun getScaledWidth(height: Float, relativeAspectRatio: Float) =
            height / relativeAspectRatio

        private fun getScaledHeight(width: Float, relativeAspectRatio: Float) =
            width * relativeAspectRatio
    }
}
