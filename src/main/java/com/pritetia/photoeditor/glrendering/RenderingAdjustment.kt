/*
 * Pairs each rendering adjustment with the effect parameter object that renders it, and takes its
 * adjustment type from that object.
 */
package com.pritetia.photoeditor.glrendering

import com.pritetia.photoeditor.core.Adjustment
import com.pritetia.photoeditor.core.AdjustmentType
import com.pritetia.photoeditor.glrendering.opengl.effect.BrightnessParam
import com.pritetia.photoeditor.glrendering.opengl.effect.ContrastParam
import com.pritetia.photoeditor.glrendering.opengl.effect.EffectParam
import com.pritetia.photoeditor.glrendering.opengl.effect.FilllightParam
import com.pritetia.photoeditor.glrendering.opengl.effect.GrainParam
import com.pritetia.photoeditor.glrendering.opengl.effect.SaturationParam
import com.pritetia.photoeditor.glrendering.opengl.effect.SharpenParam
import com.pritetia.photoeditor.glrendering.opengl.effect.TemperatureParam

enum class RenderingAdjustment(internal val effectParam: EffectParam) {
    BRIGHTNESS(BrightnessParam),
    CONTRAST(ContrastParam),
    SATURATION(SaturationParam),
    SHARPEN(SharpenParam),
    TEMPERATURE(TemperatureParam),
    FILLLIGHT(FilllightParam),
    GRAIN(GrainParam);


    companion object {
        /**
         * Looks up by ordinal position, so the constants here must stay in the same order as
         * Adjustment's; an ordinal above six throws ArrayIndexOutOfBoundsException.
         */
        fun getRenderingAdjustment(adjustment: Adjustment) = RenderingAdjustment.values()[adjustment.ordinal]
    }

    /**
     * Read from the effect parameter when the constant is built, so each constant's type is fixed.
     */
    val adjustmentType: AdjustmentType = effectParam.adjustmentType
}
