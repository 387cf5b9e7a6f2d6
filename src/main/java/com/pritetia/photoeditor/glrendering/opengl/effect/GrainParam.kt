/*
 * Drives grain strength from 0 up to 1, a one-way adjustment.
 */
package com.pritetia.photoeditor.glrendering.opengl.effect

import android.media.effect.EffectFactory

internal object GrainParam : EffectParam(EffectFactory.EFFECT_GRAIN, "strength")
