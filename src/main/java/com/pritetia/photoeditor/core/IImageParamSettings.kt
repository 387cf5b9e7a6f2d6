/*
 * Read side of the image settings: the current filter and effects, blur parameters, optional
 * overlay parameters and one float per Adjustment.
 */
package com.pritetia.photoeditor.core

import com.pritetia.photoeditor.core.baseeffects.EffectInfo
import com.pritetia.photoeditor.core.filters.FilterInfo

interface IImageParamSettings {
    val currentFilter: FilterInfo
    val currentOverlayEffect: EffectInfo
    val currentTextureEffect: EffectInfo
    val blurParams: BlurParams
    val overlayEffectParams :OverlayEffectParams?

    fun getParam(adjustment: Adjustment): Float
}
