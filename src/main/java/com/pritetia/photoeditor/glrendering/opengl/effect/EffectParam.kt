/*
 * Maps adjustment input piecewise-linearly onto one effect's parameter range. Subclasses are
 * singleton objects, so the value stored by setParam is shared state that isAffect later reads to
 * decide whether the effect runs.
 */
package com.pritetia.photoeditor.glrendering.opengl.effect

import android.media.effect.Effect

import com.pritetia.photoeditor.core.AdjustmentType
import com.pritetia.photoeditor.glrendering.RenderingAdjustment

internal sealed class EffectParam(
  val effectId: String, val parameterName: String,
  val valueMin: Float = .0f, val valueDefault: Float = .0f, val valueMax: Float = 1f
) : IEffectParam {
  /**
   * Two-way only if the default lies strictly inside the range, so Grain is one-way.
   */
  val adjustmentType: AdjustmentType =
      if (valueMin < valueDefault && valueDefault < valueMax) AdjustmentType.TWO_WAY_ADJUSTMENT
      else AdjustmentType.ONE_WAY_ADJUSTMENT
  private var value: Float = valueDefault

  override val isAffect: Boolean
    get() = valueDefault != value

  override fun setParam(effect: Effect, adjustment: RenderingAdjustment, adjustmentValue: Float) {
    when {
      adjustmentValue == adjustmentType.defaultValue -> value = valueDefault
      // Input halfway from minValue to the default gives Brightness 0.5 + 0.5 × 0.5 = 0.75.
      adjustmentValue < adjustmentType.defaultValue -> value =
          ((valueDefault - valueMin) * (adjustmentValue - adjustmentType.minValue) /
              (adjustmentType.defaultValue - adjustmentType.minValue)) + valueMin
      adjustmentValue > adjustmentType.defaultValue -> value =
          ((valueMax - valueDefault) * (adjustmentValue - adjustmentType.defaultValue) /
              (adjustmentType.maxValue - adjustmentType.defaultValue)) + valueDefault
    }
    effect.setParameter(parameterName, value)
  }
}
