/*
 * Supplies the texture variant of the shared effects adapter. It creates texture view holders that
 * load previews from TexturesSource and mark each item as available when its effect is local or
 * already cached.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.textureeffects.view

import android.net.Uri
import android.view.View

import com.pritetia.photoeditor.core.textures.TexturesSource
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.view.BaseEffectsAdapter
import com.pritetia.photoeditor.editscreen.bottomtools.textureeffects.TextureEffect
import com.pritetia.photoeditor.editscreen.bottomtools.textureeffects.TextureEffectsGroup
import com.pritetia.photoeditor.utils.BaseFavouriteEffectsManager
import com.pritetia.photoeditor.utils.IAppConfig

class TexturesAdapter(
		favouriteEffectsManager: BaseFavouriteEffectsManager<TextureEffect, TextureEffectsGroup>,
		appConfig: IAppConfig)
	: BaseEffectsAdapter<TextureEffect, TextureEffectsGroup>(favouriteEffectsManager, appConfig) {
	
	override fun createItemViewHolder(itemView: View): TextureViewHolder {
		return TextureViewHolder(itemView)
	}
	
	/**
	 * ViewHolder representing texture effect item
	 * @param itemView - item view inflated by adapter
	 */
	inner class TextureViewHolder(itemView: View) : EffectItemViewHolder(itemView) {
		
		override fun getPreviewUri(effect: TextureEffect): Uri {
			return TexturesSource.getEffectPreviewUri(effect.effect)
		}
		
		/**
		 * Runs the base binding first, then sets the local-or-cached flag. The cache is checked
		 * under the "textures" key on every bind, so an effect cached after an earlier bind shows
		 * as available the next time it is bound.
		 */
		override fun bind(effect: TextureEffect, payloads: List<Any>) {
			super.bind(effect, payloads)
			
			val isCached = effect.effect.isCached(itemView.context, "textures")
			setIsLocalOrCached(effect.effect.isLocal || isCached)
		}
	}
}
