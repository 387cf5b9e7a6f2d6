/*
 * Ranges for adjustments: one-way rests at 0 and two-way at the midpoint 0.5. Both span 0..1, so
 * either conversion is the identity, for example 0 + 1 * 0.3 = 0.3.
 */
package com.pritetia.photoeditor.core

enum class AdjustmentType(val minValue: Float, val defaultValue: Float, val maxValue: Float) {
    ONE_WAY_ADJUSTMENT (0f, 0f, 1f),
    TWO_WAY_ADJUSTMENT (0f, 0.5f, 1f);

    fun fromPercentToAdjustmentVal(valuePercent: Float): Float {
        return minValue + (maxValue - minValue) * valuePercent
    }

    fun fromAdjustmentValToPercent(adjustmentValue: Float): Float {
        return (adjustmentValue - minValue) / (maxValue - minValue)
    }
}
