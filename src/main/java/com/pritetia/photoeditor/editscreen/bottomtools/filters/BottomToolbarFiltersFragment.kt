/*
 * Shows the filters page of the editor's bottom toolbar on top of the shared grouped-effects
 * fragment. Moxy gets the presenter through providePresenter, which takes it from the app's image
 * editor component. The filters adapter is built from the favourite-filters manager and the app
 * config. Once the base class has set up the view, the favourites description text is replaced
 * with the filter-specific string.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.filters

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.BaseBottomToolbarEffectsFragment
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.IEffectsView
import com.pritetia.photoeditor.editscreen.bottomtools.filters.view.FiltersAdapter

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class BottomToolbarFiltersFragment
    : BaseBottomToolbarEffectsFragment<FilterEffect, FilterEffectsGroup, FiltersSourceWrapper>(),
    IEffectsView<FilterEffect, FilterEffectsGroup> {

    @InjectPresenter
    override lateinit var presenter: BottomToolbarFiltersFragmentPresenter

    // Moxy calls this when it needs a presenter instance, so the presenter comes from the
    // dependency graph rather than a no-argument constructor.
    @ProvidePresenter
    fun providePresenter(): BottomToolbarFiltersFragmentPresenter {
        return App.instance.injector.imageEditorComponent.bottomToolbarFiltersFragmentPresenter
    }

    // The adapter is created on first access and the same instance is reused after that.
    private val lazyItemsAdapter by lazy {
        FiltersAdapter(
            App.instance.injector.imageEditorComponent.filtersFavouriteEffectsManager,
            App.instance.appComponent.appConfig
        )
    }

    override val itemsAdapter: FiltersAdapter get() = lazyItemsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base class's layout must contain this id: if it is missing, findViewById yields null
        // and setting the text throws.
        requireView().findViewById<TextView>(R.id.description_favourite_text).text =
            getString(R.string.favourite_filter_description)
    }
}
