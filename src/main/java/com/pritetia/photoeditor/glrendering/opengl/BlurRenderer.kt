package com.pritetia.photoeditor.glrendering.opengl

import android.graphics.Bitmap
import android.opengl.GLES20
import com.pritetia.coreutils.IRawTextLoader
import com.pritetia.coreutils.dpToPx
import com.pritetia.photoeditor.core.BlurParams
import com.pritetia.photoeditor.core.BlurType
import com.pritetia.photoeditor.glrendering.opengl.shader.BlurControlsShaderProgram
import com.pritetia.photoeditor.glrendering.opengl.shader.BlurMaskShaderProgram
import com.pritetia.photoeditor.glrendering.opengl.shader.BlurPass
import com.pritetia.photoeditor.glrendering.opengl.shader.BlurShaderProgram
import com.pritetia.photoeditor.glrendering.opengl.texture.BitmapTexture
import com.pritetia.photoeditor.glrendering.opengl.texture.Texture
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Рендерер для блюра.
 * Размывает изображение в два прохода с учётом маски и при необходимости рисует поверх контролы блюра.
 *
 * @param rawTextLoader загрузчик сырых шейдеров
 */
internal class BlurRenderer(
    rawTextLoader: IRawTextLoader
) : BaseTransformTextureRenderer(), IBufferedTextureRenderer {

    companion object {
        private const val CONTROL_CENTER_POINT_RADIUS_DP   = 6
        private const val CONTROL_LINE_WIDTH_DP = 1

        private const val IMAGE_CENTER_COORD = 0.5f
    }

    // Параметры блюра.
    private var blurParams = BlurParams()
    // Кешированная текстура маски блюра
    private var blurMaskTexture: Texture? = null
    // Блюреные кадры
    private var blurredImageTexture: Texture? = null
    // Рисовать кнопки управления блюром?
    private var drawControls = false
    private var blurControlsTexture: Texture? = null
    // Радиус центральной точки блюра
    private var controlCenterPointRadiusPx: Float = dpToPx(CONTROL_CENTER_POINT_RADIUS_DP)
    // Ширина линии на контроле
    private var controlLineWidthPx: Float = dpToPx(CONTROL_LINE_WIDTH_DP)

    // текстурные данные для рендеринга радиального блюра
    private val radialBlurTexVertices: FloatBuffer = ByteBuffer
        .allocateDirect(TEX_VERTICES.size * FLOAT_SIZE_BYTES)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()

    // Оффскринбуферы для частей рендеринга

    private val offscreenBlurMask: OffscreenFramebuffer = OffscreenFramebuffer()
    private val offscreenBlurFirstPass: OffscreenFramebuffer = OffscreenFramebuffer()
    private val offscreenBlurSecondPass: OffscreenFramebuffer = OffscreenFramebuffer()
    private val offscreenBlurControls: OffscreenFramebuffer = OffscreenFramebuffer()

    // Шейдеры
    private val blurShaderProgram: BlurShaderProgram = BlurShaderProgram(rawTextLoader)
    private val blurMaskShaderProgram: BlurMaskShaderProgram = BlurMaskShaderProgram(rawTextLoader)
    private val blurControlsShaderProgram: BlurControlsShaderProgram = BlurControlsShaderProgram(rawTextLoader)
    private val maskTexture = BitmapTexture()

    // Множитель интенсивности блюра в зависимости от масштаба входной картинки
    private var imageScaleFactor = 1f

    override fun initialize() {
        super.initialize()

        maskTexture.createTexture()

        blurShaderProgram.create()
        blurMaskShaderProgram.create()
        blurControlsShaderProgram.create()
        // The default vertices are loaded once; for radial blur they are overwritten on every mask
        // build.
        radialBlurTexVertices.put(TEX_VERTICES).position(0)
    }

    override fun updateTextureSize(width: Int, height: Int) {
        super.updateTextureSize(width, height)

        // Эта ширина используется при расчёте шейдеров
        blurShaderProgram.outputWidth = width
        blurShaderProgram.outputHeight = height
    }

    // При изменении размеров оффскринбуферов нужно перевыделить
    override fun updateSurfaceSize(width: Int, height: Int) {
        super.updateSurfaceSize(width, height)
        // Buffers are only deleted here; they are recreated lazily at the new surface size on the
        // next render, and the cached textures pointing into them are dropped.
        releaseOffscreenBuffers()
    }

    override fun renderTexture(texture: Texture, invertedVertical: Boolean): Pair<Texture, Boolean> {
        // Вертикальная инверсия для блюра не поддерживается
        require(!invertedVertical) { "Данная функциональность не реализована в BlurRenderer." }
        return renderBlur(texture)
    }

    /**
     * Назначение рендереру новых параметров
     * @param params мапа с параметрами
     * @return признак изменения параметров рендеринга, требующий перерисовки кадра.
     */
    override fun setParams(params: Map<TextureRendererParam, Any?>): Boolean {
        var changed = false
        (params[TextureRendererParam.BLUR_PARAMS] as? BlurParams)?.let { setBlurParams(it); changed = true }
        (params[TextureRendererParam.BLUR_INTENSITY] as? Float)?.let { setBlurIntensity(it); changed = true }
        (params[TextureRendererParam.BLUR_DRAW_CONTROLS] as? Boolean)?.let { setDrawControls(it); changed = true }
        (params[TextureRendererParam.BLUR_MASK] as? Bitmap)?.let { setBlurMask(it); changed = true }
        (params[TextureRendererParam.BLUR_IMAGE_SCALE_FACTOR] as? Float)?.let { setImageScaleFactor(it); changed = true }

        return changed
    }

    override fun clearCache() {
        blurControlsTexture = null
        blurredImageTexture = null
    }

    override fun release() {
        releaseOffscreenBuffers()
    }

    private fun setBlurMask(mask: Bitmap) {
        maskTexture.loadTexture(mask)
        blurMaskTexture = null
        clearCache()
    }

    private fun setBlurParams(blurParams: BlurParams) {
        this.blurParams = blurParams
        blurMaskTexture = null
        // New params change the mask, so the mask and every texture derived from it must be
        // rebuilt.
        clearCache()
    }

    private fun setBlurIntensity(intensity: Float) {
        blurShaderProgram.blurIntensity = intensity
        // Intensity does not affect the mask, so only the blurred image and controls are dropped.
        clearCache()
    }

    private fun setImageScaleFactor(factor: Float) {
        // The scale factor does not clear the cache, so it takes effect only at the next blur
        // after something else invalidates it.
        this.imageScaleFactor = factor
    }

    private fun setDrawControls(drawControls: Boolean) {
        this.drawControls = drawControls
        // Only the overlay is dropped; the blurred image under it stays valid.
        blurControlsTexture = null
    }

    private fun renderBlur(texture: Texture): Pair<Texture, Boolean> {
        // если блюр отключен, возвращаем исходную текстуру
        return if (blurParams.type.isNone || blurShaderProgram.blurIntensity == 0F) {
            texture to false
        } else {
            // Синхронизация с освобождением оффскрин буферов
            synchronized(offscreenBlurMask) {
                // Each stage is cached and rebuilt only when its field was nulled: the mask by new
                // params or buffer release, the blurred image by clearCache, the controls by
                // clearCache or a drawControls change.
                if (blurMaskTexture == null) {
                    blurMaskTexture = createBlurMaskTexture()
                }
                // Блюр изображения
                if (blurredImageTexture == null) {
                    // Once cached, the blurred image is reused even if the input texture changes,
                    // so callers must call clearCache when the source frame changes.
                    blurredImageTexture = blurImage(texture, blurMaskTexture!!)
                }
                var resultTexture: Texture = blurredImageTexture!!

                // При необходимости рисуем контролы поверх размытого изображения
                if (drawControls) {
                    if (blurControlsTexture == null) {
                        blurControlsTexture = drawBlurControls(blurredImageTexture!!)
                    }
                    resultTexture = blurControlsTexture!!
                }

                // The flag is true only for the plain blurred result; with controls drawn it is
                // false, matching the texture vertices used by the last pass that produced the
                // result.
                resultTexture to !drawControls
            }
        }
    }

    /** Освобождает ресурсы, выделеные оффскрин буферам */
    private fun releaseOffscreenBuffers() {
        synchronized (offscreenBlurMask) {
            offscreenBlurMask.delete()
            blurMaskTexture = null

            offscreenBlurFirstPass.delete()
            offscreenBlurSecondPass.delete()
            blurredImageTexture = null

            offscreenBlurControls.delete()
            blurControlsTexture = null
        }
    }

    /**
     * Рисует маску блюра в оффскринбуфер.
     *
     * @return текстура оффскринбуфера с маской
     */
    private fun createBlurMaskTexture(): Texture {
        // убеждаемся, что оффскрин буфер проинициализирован
        if (offscreenBlurMask.isNotInitialized()) {
            offscreenBlurMask.create(surfaceWidth, surfaceHeight)
        }

        blurMaskShaderProgram.use()

        // Сброс фреймбуфера на созданный - все рендеры пойдут в него
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, offscreenBlurMask.framebufferId)

        // зависит от типа блюра - могут быть разные координаты отрисовки маски
        if (blurParams.type == BlurType.RADIAL) {
            computeRadialBlurOutputTexVertices()
            blurMaskShaderProgram.passTexVertices(radialBlurTexVertices)
        } else {
            blurMaskShaderProgram.passTexVertices(invertedTexVertices)
        }

        // координаты рендеринга
        blurMaskShaderProgram.passPosVertices(posVertices)

        // Устанавливаем параметры в шейдер масок
        blurMaskShaderProgram.bindBlurType(blurParams.type)
        // The mask shader gets the transition width as half the size, independent of
        // tiltShiftScale.
        blurMaskShaderProgram.setTiltShiftCenter(blurParams.tiltShiftCenterY + blurParams.tiltShiftCenterDeltaY)
        blurMaskShaderProgram.setTiltShiftMargin(blurParams.tiltShiftSize * blurParams.tiltShiftScale)
        blurMaskShaderProgram.setTiltShiftTransitionWidth(blurParams.tiltShiftSize / 2)
        blurMaskShaderProgram.bindBlurMaskTexture(maskTexture.textureId)

        // очистка буфера белым цветом
        GLES20.glClearColor(1.0f,  1.0f, 1.0f, 1.0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glDisable(GLES20.GL_BLEND)

        // сам рендеринг
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, NUM_OF_VERTICES)

        return offscreenBlurMask.offscreenTexture
    }

    /**
     * Блюрит изображение по маске в два прохода, каждый в свой оффскринбуфер.
     */
    private fun blurImage(imageTexture: Texture, blurMaskTexture: Texture): Texture {

        blurShaderProgram.use()

        // ИНИЦАЛИЗАЦИЯ ОФФСКРИНБУФЕРА ПЕРВОГО ПРОХОДА
        if (offscreenBlurFirstPass.isNotInitialized()) {
            offscreenBlurFirstPass.create(surfaceWidth, surfaceHeight)
        }
        val blurFirstPassFramebuffer = offscreenBlurFirstPass.framebufferId
        val blurFirstPassOffscreenTexture = offscreenBlurFirstPass.offscreenTextureId

        // СБРОС НА ФРЕЙМБУФЕР ПЕРВОГО ПРОХОДА
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, blurFirstPassFramebuffer)

        // ВХОДНЫЕ ПАРАМЕТРЫ ПЕРВОГО ПРОХОДА
        // Инверсия в y учитывается на втором проходе блюра.
        blurShaderProgram.passTexVertices(texVertices)
        blurShaderProgram.passPosVertices(posVertices)

        blurShaderProgram.bindBlurMaskTexture(blurMaskTexture.textureId)
        // The effective intensity is scaled per input image; with a factor of 2 and intensity 0.3
        // the shader receives 0.6.
        blurShaderProgram.passBlurIntensity(blurShaderProgram.blurIntensity * imageScaleFactor)
        blurShaderProgram.bindImageTexture(imageTexture.textureId)
        blurShaderProgram.passBlurPass(BlurPass.FIRST)

        // ОЧИСТКА БУФЕРА
        GLES20.glClearColor(1f, 1f, 1f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glDisable(GLES20.GL_BLEND)

        // РЕНДЕРИНГ
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, NUM_OF_VERTICES)

        // ИНИЦИАЛИЗАЦИЯ ОФФСКРИНБУФЕРА ВТОРОГО ПРОХОДА
        if (offscreenBlurSecondPass.isNotInitialized()) {
            offscreenBlurSecondPass.create(surfaceWidth, surfaceHeight)
        }

        // СБРОС НА ФРЕЙМБУФЕР ВТОРОГО ПРОХОДА
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, offscreenBlurSecondPass.framebufferId)

        // ВХОДНЫЕ ПАРАМЕТРЫ ВТОРОГО ПРОХОДА

        // Тут используется инверсия в y.

        blurShaderProgram.passTexVertices(invertedTexVertices)
        blurShaderProgram.passBlurPass(BlurPass.SECOND)

        // Текстурой на вход тут идёт оффскринбуфер первого прохода, не исходная текстура
        blurShaderProgram.bindImageTexture(blurFirstPassOffscreenTexture)

        // ОЧИСТКА БУФЕРА
        GLES20.glClearColor(1f, 1f, 1f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glDisable(GLES20.GL_BLEND)

        // РЕНДЕРИНГ
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, NUM_OF_VERTICES)

        return offscreenBlurSecondPass.offscreenTexture
    }

    /**
     * Рисует в оффскринбуфер кнопки управления блюром
     * @param imageTexture текстура для отрисовки под контролами.
     */
    private fun drawBlurControls(imageTexture: Texture): Texture {
        blurControlsShaderProgram.use()

        if (offscreenBlurControls.isNotInitialized()) {
            offscreenBlurControls.create(surfaceWidth, surfaceHeight)
        }

        // СБРОС НА ФРЕЙМБУФЕР КОНТРОЛОВ
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, offscreenBlurControls.framebufferId)

        //
        // ВХОД
        //
        blurControlsShaderProgram.passTexVertices(texVertices)
        blurControlsShaderProgram.passPosVertices(posVertices)
        blurControlsShaderProgram.bindImageTexture(imageTexture.textureId)
        blurControlsShaderProgram.setBlurType(blurParams.type)
        // Позиция центрального круга
        blurControlsShaderProgram.setBlurCenter(
            x = blurParams.radialCenterX + blurParams.radialCenterDeltaX,
            y = blurParams.radialCenterY + blurParams.radialCenterDeltaY
        )
        // Радиус центральной точки
        blurControlsShaderProgram.setCenterPointRadius(
            // Перевод в текстурные координаты с помощью размеров поверхности.
            xRadius = controlCenterPointRadiusPx / surfaceWidth,
            yRadius = controlCenterPointRadiusPx / surfaceHeight
        )

        // Размеры с учётом соотношения сторон поверхности
        val aspectRatio = surfaceWidth.toFloat() / surfaceHeight
        var circleRadiusWidth = blurParams.radialSize * blurParams.radialScale
        var circleRadiusHeight = circleRadiusWidth
        val circleWidthWidth: Float
        val circleWidthHeight: Float
        if (aspectRatio > 1) {
            // Ширина поверхности больше ее высоты - сжимаем размеры по ширине
            circleWidthWidth = controlLineWidthPx / surfaceHeight / aspectRatio
            circleWidthHeight = controlLineWidthPx / surfaceHeight
            circleRadiusWidth /= aspectRatio
        } else {
            circleRadiusHeight *= aspectRatio
            circleWidthWidth = controlLineWidthPx / surfaceWidth
            circleWidthHeight = aspectRatio * (controlLineWidthPx / surfaceWidth)
        }
        blurControlsShaderProgram.setRadialCircleRadius(circleRadiusWidth, circleRadiusHeight)
        blurControlsShaderProgram.setRadialCircleWidthRadius(circleWidthWidth, circleWidthHeight)

        // Ширина линий контролов
        blurControlsShaderProgram.setControlLineWidth(controlLineWidthPx / surfaceHeight)
        // Центр tilt-shift.
        blurControlsShaderProgram.setTiltShiftCenter(blurParams.tiltShiftCenterY + blurParams.tiltShiftCenterDeltaY)
        blurControlsShaderProgram.setTiltShiftMargin(blurParams.tiltShiftSize * blurParams.tiltShiftScale)

        //
        // РЕНДЕРИНГ
        //
        GLES20.glClearColor(1f, 1f, 1f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glDisable(GLES20.GL_BLEND)

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, NUM_OF_VERTICES)

        return offscreenBlurControls.offscreenTexture
    }


    /**
     * Вычисляет текстурные координаты для отрисовки маски радиального блюра
     * с учётом центра, размера блюра и соотношения сторон поверхности.
     */
    private fun computeRadialBlurOutputTexVertices() {
        // Если не проинициализировано, ничего не считаем
        if (surfaceWidth == 0 || surfaceHeight == 0) return

        val aspectRatio = surfaceWidth.toFloat() / surfaceHeight
        // Масштаб текстурных координат и половина размера области маски
        val circleScale = 1 / (blurParams.radialSize * 1.5f * 2) / blurParams.radialScale
        val circleRadius = circleScale * 0.5f
        // смещение центра относительно центра изображения
        val posX = blurParams.radialCenterX + blurParams.radialCenterDeltaX - IMAGE_CENTER_COORD
        val posY = blurParams.radialCenterY + blurParams.radialCenterDeltaY - IMAGE_CENTER_COORD

        // по большей стороне размеры растягиваются на соотношение сторон
        val sideL: Float
        val sideT: Float
        val sideR: Float
        val sideB: Float
        // The wider side gets its texture range stretched by the ratio so the mask stays a circle,
        // not an ellipse, on a non-square surface.
        if (aspectRatio > 1) {
            sideL = posX * (circleScale * aspectRatio) + IMAGE_CENTER_COORD - aspectRatio * circleRadius
            sideT = posY * circleScale + IMAGE_CENTER_COORD - circleRadius
            sideR = posX * (circleScale * aspectRatio) + IMAGE_CENTER_COORD + aspectRatio * circleRadius
            sideB = posY * circleScale + IMAGE_CENTER_COORD + circleRadius
        } else {
            sideL = posX * circleScale + IMAGE_CENTER_COORD - circleRadius
            sideT = posY * (circleScale / aspectRatio) + IMAGE_CENTER_COORD - circleRadius / aspectRatio
            sideR = posX * circleScale + IMAGE_CENTER_COORD + circleRadius
            sideB = posY * (circleScale / aspectRatio) + IMAGE_CENTER_COORD + circleRadius / aspectRatio
        }

        // Top and bottom use sideB and sideT swapped relative to texture space, which supplies the
        // vertical flip that invertedTexVertices gives other blur types.
        val radialTexVertices = floatArrayOf(
            sideR, sideB,   /* top right */
            sideL, sideB,   /* top left */
            sideR, sideT,   /* bottom right */
            sideL, sideT    /* bottom left */
        )
        radialBlurTexVertices.put(radialTexVertices).position(0)
    }
}
