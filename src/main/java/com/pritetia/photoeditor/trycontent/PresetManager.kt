/*
 * Resolves preset entries into concrete filter, overlay and texture effects, then loads them and
 * hands them to callers. setPresetData must run first: it looks each entry up in the source for
 * its kind and stores one effect per kind with its preset type. checkPresetContentAndLoadIfNeed
 * can start those loads early. withPresetData loads each stored effect, passes it to the matching
 * callback on success, and counts completions through OnEffectTaskCompleteListener to decide when
 * the final action runs. The three stored pairs and isPresetReady are the state these calls share.
 */
package com.pritetia.photoeditor.trycontent

import com.pritetia.photoeditor.core.OverlayEffectParams
import com.pritetia.photoeditor.core.baseeffects.EffectInfo
import com.pritetia.photoeditor.core.baseeffects.EffectStateListener
import com.pritetia.photoeditor.core.baseeffects.IEffectsSource
import com.pritetia.photoeditor.core.utils.IEffectLoader
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.EffectType
import com.pritetia.photoeditor.trycontent.TryContentConstants.COMBO_EFFECT_NUMBER
import com.pritetia.photoeditor.utils.AnalyticUtil
import javax.inject.Inject

class PresetManager @Inject constructor(
    private val textureLoader: IEffectLoader,
    private val overlayLoader: IEffectLoader,
    private val filterLoader: IEffectLoader,
    private val textureSource: IEffectsSource,
    private val overlaySource: IEffectsSource,
    private val filterSource: IEffectsSource
) : IPresetManager {

    /**
     * Each pair holds the resolved effect and the preset type of the entry it came from; null
     * means the last list had no entry of that kind.
     */
    var texture: Pair<EffectInfo, PresetType>? = null
    var effect: Pair<EffectInfo, PresetType>? = null
    var filter: Pair<EffectInfo, PresetType>? = null
    override var isPresetReady = false

    override fun setPresetData(presetDataList: List<PresetData>?) {
        // Clearing first stops kinds that are absent from the new list from being carried over
        // from an earlier call.
        filter = null
        texture = null
        effect = null
        // A null list throws at !!, and a non-numeric position throws in parseInt; both are
        // caught, reported, and leave isPresetReady false, though kinds resolved before the
        // failure stay set.
        isPresetReady = try {
            presetDataList!!.forEach {
                // If the list has two entries of one kind, the later one replaces the earlier.
                when (it.effectType) {
                    EffectType.FILTER -> filter = findFilter(it)
                    EffectType.TEXTURE -> texture = findTexture(it)
                    EffectType.EFFECT -> effect = findOverlay(it)
                }
            }
            true
        } catch (e: Exception) {
            AnalyticUtil.onCantFindEffect(e)
            false
        }
    }

    /**
     * Starts loads only for the stored effects and passes no listener, so nothing is delivered to
     * callers.
     */
    override fun checkPresetContentAndLoadIfNeed() {
        effect?.let { overlayLoader.checkEffectLocationAndLoadAsyncIfNeed(it.first) }
        texture?.let { textureLoader.checkEffectLocationAndLoadAsyncIfNeed(it.first) }
        filter?.let { filterLoader.checkEffectLocationAndLoadAsyncIfNeed(it.first) }
    }

    override fun withPresetData(
        withFilter: (effect: EffectInfo, preset: PresetType) -> Unit,
        withEffect: (effect: EffectInfo, preset: PresetType) -> Unit,
        withTexture: (effect: EffectInfo, preset: PresetType) -> Unit,
        doOnTasksComplete: () -> Unit
    ) {
        // One listener is shared by all three loads, so COMBO completions from different kinds are
        // counted together.
        val onEffectTaskCompleteListener = OnEffectTaskCompleteListener(doOnTasksComplete)

        filter?.let { filter ->
            filterLoader.checkEffectLocationAndLoadAsyncIfNeed(
                filter.first, EffectStateListener(onSuccess = {
                    withFilter(filter.first, filter.second)
                    onEffectTaskCompleteListener.onTaskCompleted(filter.second)
                })
            )
        }

        effect?.let { effect ->
            overlayLoader.checkEffectLocationAndLoadAsyncIfNeed(
                effect.first, EffectStateListener(onSuccess = {
                    // Overlay starts from default params
                    effect.first.params = OverlayEffectParams()
                    withEffect(effect.first, effect.second)
                    onEffectTaskCompleteListener.onTaskCompleted(effect.second)
                })
            )
        }

        texture?.let { texture ->
            textureLoader.checkEffectLocationAndLoadAsyncIfNeed(
                texture.first, EffectStateListener(onSuccess = {
                    withTexture(texture.first, texture.second)
                    onEffectTaskCompleteListener.onTaskCompleted(texture.second)
                })
            )
        }

        // Cleared as soon as the loads are started, before any of them has succeeded.
        isPresetReady = false
    }

    private fun findFilter(presetData: PresetData) =
        Pair(
            filterSource.getEffectByGroupIdAndPosition(
                presetData.groupId,
                Integer.parseInt(presetData.effectPosInGroup)
            ), presetData.presetType
        )

    private fun findOverlay(presetData: PresetData) =
        Pair(
            overlaySource.getEffectByGroupIdAndPosition(
                presetData.groupId,
                Integer.parseInt(presetData.effectPosInGroup)
            ), presetData.presetType
        )

    private fun findTexture(presetData: PresetData) =
        Pair(
            textureSource.getEffectByGroupIdAndPosition(
                presetData.groupId,
                Integer.parseInt(presetData.effectPosInGroup)
            ), presetData.presetType
        )

    /**
     * With SINGLE or GROUP, every completion runs action; with COMBO, action runs once, when the
     * count equals COMBO_EFFECT_NUMBER. For example, if the filter and the effect are both COMBO,
     * the counts go 1 then 2, and action runs on the second.
     */
    class OnEffectTaskCompleteListener(val action: () -> Unit) {
        var comboTaskCount = 0

        fun onTaskCompleted(presetType: PresetType) {
            when (presetType) {
                PresetType.SINGLE, PresetType.GROUP -> action()
                PresetType.COMBO -> {
                    comboTaskCount += 1
                    if (comboTaskCount == COMBO_EFFECT_NUMBER) action()
                }
            }
        }

    }
}
