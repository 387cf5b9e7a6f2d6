/*
 * Runs an input GL texture through Android media effects for rotation, crop and flip, in that
 * order. Each stage writes into its own internal texture, and that texture becomes the input of
 * the next stage. initTransforms must run first to create the effects. setTransform then sets
 * their parameters and drops the cached output. applyTransforms runs the chain once and caches the
 * resulting size and texture until setTransform, refresh or release clears the cache. Stage
 * textures that are not returned are deleted after every run.
 */
package com.pritetia.photoeditor.glrendering.opengl.effect

import android.graphics.RectF
import android.media.effect.Effect
import android.media.effect.EffectContext
import androidx.collection.ArrayMap
import com.pritetia.coreutils.Size
import com.pritetia.coreutils.wtoh
import com.pritetia.photoeditor.core.ITransform
import com.pritetia.photoeditor.glrendering.opengl.texture.Texture
import kotlin.math.roundToInt

/**
 * Effect class names passed to the effect factory; they also serve as the keys of transformsMap.
 */
private const val ROTATE_ID = "android.media.effect.effects.RotateEffect"
private const val CROP_ID = "android.media.effect.effects.CropEffect"
private const val FLIP_ID = "android.media.effect.effects.FlipEffect"

/**
 * This class composes different effects to implementing selected transformations on an image.
 */
class TransformEffectsComposition {

    /**
     * Output of the last applyTransforms; while it is non-null, the chain is skipped and this same
     * pair is returned.
     */
    private var result: Pair<Size, Texture>? = null

    private lateinit var transform: ITransform

    /**
     * Filled by initTransforms; every lookup uses !!, so setTransform or applyTransforms called
     * before initTransforms throws.
     */
    private val transformsMap = ArrayMap<String, Effect>()

    /**
     * One target texture per stage, so no stage reads and writes the same texture; the returned
     * one stays alive and the others are deleted.
     */
    private val rotatedImageTexture = Texture()
    private val croppedImageTexture = Texture()
    private val flippedImageTexture = Texture()

    /******************************************
     * INITIALIZATION & LIFECYCLE
     */

    /**
     * Initializes effects for image transformations (rotation, flipping, crop)
     */
    internal fun initTransforms(effectContext: EffectContext) {
        transformsMap[ROTATE_ID] = (effectContext.factory.createEffect(ROTATE_ID))
        transformsMap[CROP_ID] = (effectContext.factory.createEffect(CROP_ID))
        transformsMap[FLIP_ID] = (effectContext.factory.createEffect(FLIP_ID))
    }

    /******************************************
     * PUBLIC API
     */

    /**
     * Sets transform to apply
     */
    internal fun setTransform(transform: ITransform) {
        // Clearing first forces the next applyTransforms to rerun with the new parameters instead
        // of returning a stale texture.
        result = null
        this.transform = transform
        setupRotationEffect(transform.rotation)
        // Crop runs on the rotated image, so its pixel rectangle is computed from sizeAfterRotate;
        // cropRect must be non-null here even when isCropped is false.
        setupCropEffect(transform.sizeAfterRotate, transform.cropRect!!)
        setupFlipEffect(transform.isFlipVertical, transform.isFlipHorizontal)
    }

    /**
     * Applies transform effects for image texture
     *
     * textureWidth and textureHeight needed as resolution of texture can differ from ITransform.originalSize
     *
     * @param inputTexture texture to apply transformations to
     * @param textureWidth width of inputTexture
     * @param textureHeight height of inputTexture
     * @return size and texture after transformations
     */
    internal fun applyTransforms(
        inputTexture: Texture,
        textureWidth: Int = -1,
        textureHeight: Int = -1
    ): Pair<Size, Texture> {
        result?.also {
            return it
        }

        var outTexture = inputTexture

        var sizeAfterTransform = transform.originalSize

        // Recalculation happens only when both dimensions are positive; the -1 defaults keep
        // originalSize and the sizes precomputed by the transform.
        val needToRecalculateCrop = textureWidth > 0 && textureHeight > 0
        if (needToRecalculateCrop) {
            sizeAfterTransform = (textureWidth wtoh textureHeight)
        }

        // Each stage runs only when needed; outTexture and sizeAfterTransform carry the previous
        // stage's output into the next one.
        if (transform.rotation != 0) {
            rotatedImageTexture.createTexture()
            transformsMap[ROTATE_ID]!!.apply(
                outTexture.textureId,
                sizeAfterTransform.width,
                sizeAfterTransform.height,
                rotatedImageTexture.textureId
            )

            outTexture = rotatedImageTexture
            sizeAfterTransform =
                if (needToRecalculateCrop) transform.calcSizeAfterRotate(sizeAfterTransform) else transform.sizeAfterRotate
        }

        if (transform.isCropped) {
            // setupCropEffect scales cropRect by the texture size, so the pixel rectangle must be
            // rebuilt for the actual texture resolution.
            if (needToRecalculateCrop) {
                setupCropEffect(sizeAfterTransform, transform.cropRect!!)
            }

            croppedImageTexture.createTexture()
            transformsMap[CROP_ID]!!.apply(
                outTexture.textureId,
                sizeAfterTransform.width,
                sizeAfterTransform.height,
                croppedImageTexture.textureId
            )

            outTexture = croppedImageTexture
            sizeAfterTransform =
                if (needToRecalculateCrop) transform.calcSizeAfterCrop(sizeAfterTransform) else transform.sizeAfterRotateCrop

            // Restores the parameters derived from transform.sizeAfterRotate, so a later run
            // without an explicit texture size crops the pixels that setTransform configured.
            if (needToRecalculateCrop) {
                setupCropEffect(transform.sizeAfterRotate, transform.cropRect!!)
            }

        }

        // Flipping keeps the dimensions, so sizeAfterTransform is left unchanged.
        if (transform.isFlipHorizontal || transform.isFlipVertical) {
            flippedImageTexture.createTexture()
            transformsMap[FLIP_ID]!!.apply(
                outTexture.textureId,
                sizeAfterTransform.width,
                sizeAfterTransform.height,
                flippedImageTexture.textureId
            )

            outTexture = flippedImageTexture
        }

        // Deletes every stage texture except the one being returned; when no stage ran, outTexture
        // is the input texture, so all three stage textures are deleted.
        cleanupInternalTextures(outTexture)

        // The returned texture is owned by this class and is deleted by a later run or by release.
        return (sizeAfterTransform to outTexture).also {
            result = it
        }
    }

    /**
     * Releases internal OpenGL textures.
     */
    fun release() {
        // Passing null deletes all three stage textures, including the one handed out by the last
        // applyTransforms.
        refresh()
        cleanupInternalTextures(null)
    }

    /**
     * Only drops the cache; the effect parameters stay, so the next applyTransforms reruns with
     * the same transform.
     */
    fun refresh() {
        result = null
    }

    /******************************************
     * INNER LOGIC
     */

    private fun setupRotationEffect(rotation: Int) {
        transformsMap[ROTATE_ID]!!.setParameter("angle", rotation)
    }

    /**
     * For example, cropRect (0.25, 0.1, 0.75, 0.6) on a 1000x800 texture gives x=250, y=80,
     * width=500 and height=400.
     */
    private fun setupCropEffect(textureSize: Size, cropRect: RectF) {

        val x = (cropRect.left * textureSize.width).roundToInt()
        val y = (cropRect.top * textureSize.height).roundToInt()
        val width = (cropRect.width() * textureSize.width).roundToInt()
        val height = (cropRect.height() * textureSize.height).roundToInt()

        transformsMap[CROP_ID]!!.apply {
            setParameter("xorigin", x)
            setParameter("yorigin", y)
            setParameter("width", width)
            setParameter("height", height)
        }
    }

    /**
     * The first argument is the vertical flag; setTransform passes isFlipVertical first to match.
     */
    private fun setupFlipEffect(flipVertical: Boolean, flipHorizontal: Boolean) {
        transformsMap[FLIP_ID]!!.apply {
            setParameter("horizontal", flipHorizontal)
            setParameter("vertical", flipVertical)
        }
    }

    private fun cleanupInternalTextures(outputTexture: Texture?) {
        if (outputTexture != rotatedImageTexture) {
            rotatedImageTexture.deleteTexture()
        }
        if (outputTexture != croppedImageTexture) {
            croppedImageTexture.deleteTexture()
        }
        if (outputTexture != flippedImageTexture) {
            flippedImageTexture.deleteTexture()
        }
    }
}
