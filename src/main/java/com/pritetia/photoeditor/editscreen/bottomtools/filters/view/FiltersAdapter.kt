/*
 * Adapts the shared grouped-effects list to filters: the favourites manager and app config pass
 * unchanged to BaseEffectsAdapter, item views are wrapped in FilterViewHolder, and that holder
 * finds each effect's preview image by its filter through FiltersSource.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.filters.view

import android.net.Uri
import android.view.View

import com.pritetia.photoeditor.core.filters.FiltersSource
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.view.BaseEffectsAdapter
import com.pritetia.photoeditor.editscreen.bottomtools.filters.FilterEffect
import com.pritetia.photoeditor.editscreen.bottomtools.filters.FilterEffectsGroup
import com.pritetia.photoeditor.utils.BaseFavouriteEffectsManager
import com.pritetia.photoeditor.utils.IAppConfig

class FiltersAdapter(
    favouriteEffectsManager: BaseFavouriteEffectsManager<FilterEffect, FilterEffectsGroup>,
    appConfig: IAppConfig
) : BaseEffectsAdapter<FilterEffect, FilterEffectsGroup>(favouriteEffectsManager, appConfig) {

    override fun createItemViewHolder(itemView: View): FilterViewHolder {
        return FilterViewHolder(itemView)
    }

    inner class FilterViewHolder(itemView: View) : EffectItemViewHolder(itemView) {

        /**
         * Only the effect's filter decides the preview, so effects sharing a filter show the same
         * image.
         */
        override fun getPreviewUri(effect: FilterEffect): Uri {
            return FiltersSource.getFilterPreviewUri(effect.filter)
        }
    }
}
