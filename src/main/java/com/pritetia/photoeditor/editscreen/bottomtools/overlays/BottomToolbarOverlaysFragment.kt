/*
 * Shows overlay effects in the bottom toolbar on top of the generic effects fragment: Moxy injects
 * a presenter taken from the image editor component, and a lazily built OverlaysAdapter draws its
 * favourites manager and app config from the app injector.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.overlays

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.BaseBottomToolbarEffectsFragment
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.IEffectsView
import com.pritetia.photoeditor.editscreen.bottomtools.overlays.view.OverlaysAdapter

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class BottomToolbarOverlaysFragment :
    BaseBottomToolbarEffectsFragment<OverlayEffect, OverlayEffectsGroup, OverlaySourceWrapper>(),
    IEffectsView<OverlayEffect, OverlayEffectsGroup> {

    @InjectPresenter
    override lateinit var presenter: BottomToolbarOverlaysFragmentPresenter

    /**
     * The generated binder's providePresenter calls this, so the presenter instance comes from the
     * image editor component.
     */
    @ProvidePresenter
    fun providePresenter(): BottomToolbarOverlaysFragmentPresenter {
        return App.instance.injector.imageEditorComponent.bottomToolbarOverlaysFragmentPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set after the base setup, so the favourites description shows the overlay wording.
        requireView().findViewById<TextView>(R.id.description_favourite_text)
            .text = getString(R.string.favourite_overlay_description)
    }

    /**
     * Built on first access, so the injector lookups wait until itemsAdapter is first read.
     */
    override val itemsAdapter: OverlaysAdapter by lazy {
        OverlaysAdapter(
            favouriteEffectsManager = App.instance.injector.imageEditorComponent.overlaysFavouriteEffectsManager,
            appConfig = App.instance.appComponent.appConfig
        )
    }
}
