/*
 * Lets Moxy fill the fragment's presenter field: the binder lists one field, creates its presenter
 * through the fragment's providePresenter, and binds it by casting into target.presenter.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.overlays

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `BottomToolbarOverlaysFragment$$PresentersBinder` : moxy.PresenterBinder<BottomToolbarOverlaysFragment>() {

    inner class PresenterBinder : PresenterField<BottomToolbarOverlaysFragment>(
        "presenter",
        null,
        BottomToolbarOverlaysFragmentPresenter::class.java
    ) {

        override fun bind(target: BottomToolbarOverlaysFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of another type reaches this
            // field.
            target.presenter = presenter as BottomToolbarOverlaysFragmentPresenter
        }

        override fun providePresenter(target: BottomToolbarOverlaysFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in BottomToolbarOverlaysFragment>> {
        // Capacity 1 matches the one field listed.
        val presenters = ArrayList<PresenterField<in BottomToolbarOverlaysFragment>>(1)
        presenters += PresenterBinder()
        return presenters
    }

}
