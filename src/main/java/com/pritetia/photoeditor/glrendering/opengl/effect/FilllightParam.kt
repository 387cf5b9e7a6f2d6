/*
 * Drives fill-light strength from 0 up to 0.75, a one-way adjustment.
 */
package com.pritetia.photoeditor.glrendering.opengl.effect

import android.media.effect.EffectFactory

internal object FilllightParam :
  EffectParam(EffectFactory.EFFECT_FILLLIGHT, "strength", valueMax = 0.75f)
