/*
 * Drives the contrast effect between 0.7 and 2.2, untouched at 1.
 */
package com.pritetia.photoeditor.glrendering.opengl.effect

import android.media.effect.EffectFactory

internal object ContrastParam :
  EffectParam(EffectFactory.EFFECT_CONTRAST, "contrast", 0.7f, 1f, 2.2f)
