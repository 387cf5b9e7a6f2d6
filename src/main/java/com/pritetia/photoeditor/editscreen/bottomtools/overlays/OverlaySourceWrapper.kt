/*
 * Builds the overlay item list once, at construction. A "none" item wrapping
 * BaseEffectsSource.noEffect comes first at index 0, followed by one OverlayEffect per effect from
 * the source, in source order.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.overlays

import com.pritetia.photoeditor.core.baseeffects.BaseEffectsSource
import com.pritetia.photoeditor.core.baseeffects.IEffectsSource
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.IEffectItemsSource

class OverlaySourceWrapper(
        effectsSource: IEffectsSource
) : IEffectItemsSource<OverlayEffect, OverlayEffectsGroup> {

    // Add 'none' overlay on the top of the list
    override val items: List<OverlayEffect> = listOf(
            OverlayEffect(
                    BaseEffectsSource.noEffect
            )
    ) + effectsSource.effects.map {
        OverlayEffect(it)
    }
}
