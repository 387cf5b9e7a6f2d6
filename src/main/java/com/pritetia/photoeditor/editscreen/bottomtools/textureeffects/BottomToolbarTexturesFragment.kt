/*
 * Shows the texture effects in the editor's bottom toolbar on top of the shared grouped-effects
 * fragment. It pairs a Moxy presenter from the image editor component with a lazily built
 * TexturesAdapter, which receives the texture favourites manager and the app config. After the
 * base view setup runs, it swaps in a texture-specific favourites description.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.textureeffects

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.BaseBottomToolbarEffectsFragment
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.IEffectsView
import com.pritetia.photoeditor.editscreen.bottomtools.textureeffects.view.TexturesAdapter

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class BottomToolbarTexturesFragment : BaseBottomToolbarEffectsFragment<TextureEffect, TextureEffectsGroup, TextureSourceWrapper>(),
    IEffectsView<TextureEffect, TextureEffectsGroup> {

    @InjectPresenter
    override lateinit var presenter: BottomToolbarTexturesFragmentPresenter

    /**
     * Built on first access, so the image editor component must already exist in the injector when
     * the base fragment first reads the adapter.
     */
    override val itemsAdapter: TexturesAdapter by lazy {
        TexturesAdapter(
            App.instance.injector.imageEditorComponent.texturesFavouriteEffectsManager,
            App.instance.appComponent.appConfig
        )
    }

    /**
     * Moxy calls this to create the presenter rather than constructing it itself, so the instance
     * comes from the image editor component.
     */
    @ProvidePresenter
    fun providePresenter(): BottomToolbarTexturesFragmentPresenter {
        return App.instance.injector.imageEditorComponent.bottomToolbarTexturesFragmentPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must come after super, because the base fragment sets up the view that holds
        // description_favourite_text; requireView throws if there is no view.
        requireView().findViewById<TextView>(R.id.description_favourite_text).text =
            getString(R.string.favourite_texture_description)
    }
}
