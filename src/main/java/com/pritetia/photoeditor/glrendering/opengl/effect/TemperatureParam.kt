/*
 * Drives temperature scale from 0 to 1, two-way around the 0.5 default.
 */
package com.pritetia.photoeditor.glrendering.opengl.effect

import android.media.effect.EffectFactory

internal object TemperatureParam :
  EffectParam(EffectFactory.EFFECT_TEMPERATURE, "scale", valueDefault = 0.5f, valueMax = 1f)
