/*
 * Adapts the shared grouped-effects adapter to overlays by supplying OverlayViewHolder. That
 * holder gets preview URIs from EffectsSource and, after the base binding, marks each item as
 * available locally or not.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.overlays.view

import android.view.View
import com.pritetia.photoeditor.core.effects.EffectsSource
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.view.BaseEffectsAdapter
import com.pritetia.photoeditor.editscreen.bottomtools.overlays.OverlayEffect
import com.pritetia.photoeditor.editscreen.bottomtools.overlays.OverlayEffectsGroup
import com.pritetia.photoeditor.utils.BaseFavouriteEffectsManager
import com.pritetia.photoeditor.utils.IAppConfig

class OverlaysAdapter(
        favouriteEffectsManager: BaseFavouriteEffectsManager<OverlayEffect, OverlayEffectsGroup>,
        appConfig: IAppConfig
) : BaseEffectsAdapter<OverlayEffect, OverlayEffectsGroup>(
        favouriteEffectsManager,
        appConfig
) {

    override fun createItemViewHolder(itemView: View): EffectItemViewHolder {
        return OverlayViewHolder(itemView)
    }

    inner class OverlayViewHolder(itemView: View) : EffectItemViewHolder(itemView) {

        override fun getPreviewUri(effect: OverlayEffect) = EffectsSource.getEffectPreviewUri(effect.effect)

        /**
         * The base bind runs first, and then the availability flag is set. An item counts as
         * available when its effect is bundled locally or is cached under "effects" for this
         * context, so a downloaded remote overlay is treated like a local one.
         */
        override fun bind(effect: OverlayEffect, payloads: List<Any>) {
            super.bind(effect, payloads)
            val effectInfo = effect.effect
            val cached = effectInfo.isCached(itemView.context, "effects")
            setIsLocalOrCached(
                    effectInfo.isLocal || cached
            )
        }

    }
}
