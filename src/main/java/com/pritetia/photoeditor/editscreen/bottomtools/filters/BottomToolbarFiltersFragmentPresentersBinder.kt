/*
 * Tells Moxy how to attach a presenter to BottomToolbarFiltersFragment. It declares one presenter
 * field named "presenter" of the filters presenter class. The instance comes from the fragment's
 * providePresenter and is written back into its lateinit presenter property.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.filters

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `BottomToolbarFiltersFragment$$PresentersBinder` : moxy.PresenterBinder<BottomToolbarFiltersFragment>() {
    inner class PresenterBinder :
        PresenterField<BottomToolbarFiltersFragment>(
            "presenter",
            null,
            BottomToolbarFiltersFragmentPresenter::class.java
        ) {
        override fun bind(fragment: BottomToolbarFiltersFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as BottomToolbarFiltersFragmentPresenter
        }

        override fun providePresenter(fragment: BottomToolbarFiltersFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in BottomToolbarFiltersFragment>> {
        // The fragment declares exactly one presenter field, so the list holds a single binder.
        return mutableListOf<PresenterField<in BottomToolbarFiltersFragment>>(PresenterBinder())
    }
}
