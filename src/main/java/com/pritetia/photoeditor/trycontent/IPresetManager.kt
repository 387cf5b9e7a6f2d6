/*
 * Contract for resolving preset entries into effects, preloading them, and handing each loaded
 * effect to a callback for its kind before a completion callback runs.
 */
package com.pritetia.photoeditor.trycontent

import com.pritetia.photoeditor.core.baseeffects.EffectInfo

interface IPresetManager {
    fun withPresetData(
        withFilter: (effect: EffectInfo, preset: PresetType) -> Unit,
        withEffect: (effect: EffectInfo, preset: PresetType) -> Unit,
        withTexture: (effect: EffectInfo, preset: PresetType) -> Unit,
        doOnTasksComplete: () -> Unit
    )

    fun setPresetData(presetDataList: List<PresetData>?)

    fun checkPresetContentAndLoadIfNeed()

    var isPresetReady: Boolean
}
