/*
 * Drives the brightness effect between 0.5 and 1.5, untouched at 1.
 */
package com.pritetia.photoeditor.glrendering.opengl.effect

import android.media.effect.EffectFactory

internal object BrightnessParam :
  EffectParam(EffectFactory.EFFECT_BRIGHTNESS, "brightness", 0.5f, 1f, 1.5f)
