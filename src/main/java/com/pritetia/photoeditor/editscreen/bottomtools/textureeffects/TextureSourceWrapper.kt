/*
 * Builds the texture item list once, at construction: the no-effect entry is wrapped at index 0,
 * followed by each source effect wrapped in its original order.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.textureeffects

import com.pritetia.photoeditor.core.baseeffects.BaseEffectsSource
import com.pritetia.photoeditor.core.baseeffects.IEffectsSource
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.IEffectItemsSource

class TextureSourceWrapper(effectsSource: IEffectsSource) :
		IEffectItemsSource<TextureEffect, TextureEffectsGroup> {
	
	override val items: List<TextureEffect> = listOf(TextureEffect(BaseEffectsSource.noEffect)) +
			effectsSource.effects.map {
				TextureEffect(it)
			}
}
