/*
 * Drives saturation scale from -1 to 0.5, two-way around 0.
 */
package com.pritetia.photoeditor.glrendering.opengl.effect

import android.media.effect.EffectFactory

internal object SaturationParam :
  EffectParam(EffectFactory.EFFECT_SATURATE, "scale", -1f, valueMax = 0.5f)
