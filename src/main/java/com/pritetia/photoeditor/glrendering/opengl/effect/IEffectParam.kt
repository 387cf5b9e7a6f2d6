/*
 * Converts an adjustment value into an Effect parameter and reports whether the effect needs to
 * run.
 */
package com.pritetia.photoeditor.glrendering.opengl.effect

import android.media.effect.Effect

import com.pritetia.photoeditor.glrendering.RenderingAdjustment

internal interface IEffectParam {

  val isAffect: Boolean

  fun setParam(effect: Effect, adjustment: RenderingAdjustment, adjustmentValue: Float)

}
