/*
 * Image adjustments, each bound to an AdjustmentType that sets its range and default: SHARPEN,
 * FILLLIGHT and GRAIN are one-way, the other four two-way.
 */
package com.pritetia.photoeditor.core

enum class Adjustment(val adjustmentType: AdjustmentType) {
    BRIGHTNESS(AdjustmentType.TWO_WAY_ADJUSTMENT),
    CONTRAST(AdjustmentType.TWO_WAY_ADJUSTMENT),
    SATURATION(AdjustmentType.TWO_WAY_ADJUSTMENT),
    SHARPEN(AdjustmentType.ONE_WAY_ADJUSTMENT),
    TEMPERATURE(AdjustmentType.TWO_WAY_ADJUSTMENT),
    FILLLIGHT(AdjustmentType.ONE_WAY_ADJUSTMENT),
    GRAIN(AdjustmentType.ONE_WAY_ADJUSTMENT)
}
