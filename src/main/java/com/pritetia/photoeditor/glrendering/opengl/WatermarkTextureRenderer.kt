package com.pritetia.photoeditor.glrendering.opengl

import android.opengl.GLES20

import com.pritetia.photoeditor.glrendering.opengl.texture.Texture

internal class WatermarkTextureRenderer : BaseTransformTextureRenderer() {

  override fun renderTexture(
      texture: Texture, frameBufferId: Int, clear: Boolean, invertedVertical: Boolean
  ): Pair<Boolean, Boolean> {
    // Uninitialized texture: nothing is drawn; returns false with the vertical flag unchanged.
    if (texture.isNotInitialized()) return false to invertedVertical
    computeWatermarkPosVertices(texture.imageWidth, texture.imageHeight)
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId)
    prepareShaderProgramToDraw(texVertices, posVertices, texture.textureId)
    // Alpha blending lets transparent watermark pixels show the frame beneath.
    GLES20.glEnable(GLES20.GL_BLEND)
    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, NUM_OF_VERTICES)
    return true to invertedVertical
  }

  fun release() {
    shaderProgram.delete()
  }

  /**
   * A zero surface dimension skips the update and keeps the previous vertices. Example: surface
   * 1000x500, watermark 200x100 gives factors 2, 2, 1, so left 0.7 and top -0.7.
   */
  private fun computeWatermarkPosVertices(textureWidth: Int, textureHeight: Int) {
    //вычисление с помощью коэффициентов соотношений сторон холста и вотермарки
    //чтобы получить минимальную нужную область заполнения
    if (surfaceWidth != 0 && surfaceHeight != 0) {
      val canvasWFactor = surfaceWidth.toFloat() / surfaceHeight
      val wmFactor = textureWidth.toFloat() / textureHeight
      val wfFactor = canvasWFactor / wmFactor
      //если ширина холста больше его высоты, будем расчитывать по ширине
      val (left, top) = if (canvasWFactor > 1) {
        //коэффициент ширины области
        val fillFactor = 0.6f
        floatArrayOf(
            1f - fillFactor / canvasWFactor, //смещение от левого края
            -1 + (1f - (1f - fillFactor / canvasWFactor)) * wfFactor //верхняя граница области
        )
      } else {
        //иначе по высоте
        val fillFactor = 0.6f
        floatArrayOf(
            0.4f,  //смещение от левого края
            -1 + fillFactor * wfFactor //верхняя граница области
        )
      }
      //область прижата к правому и нижнему краям
      val vertices = floatArrayOf(left, -1f, 1f, -1f, left, top, 1f, top)
      // Strip order is bottom-left, bottom-right, top-left, top-right.
      posVertices.put(vertices).position(0)
    }
  }

}
