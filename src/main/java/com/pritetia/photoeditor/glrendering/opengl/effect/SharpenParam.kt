/*
 * Drives sharpen scale from 0 up to 0.6, a one-way adjustment.
 */
package com.pritetia.photoeditor.glrendering.opengl.effect

import android.media.effect.EffectFactory

internal object SharpenParam :
  EffectParam(EffectFactory.EFFECT_SHARPEN, "scale", valueMax = 0.6f)
