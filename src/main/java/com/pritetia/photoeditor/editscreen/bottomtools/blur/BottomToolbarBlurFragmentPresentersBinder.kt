/*
 * Tells Moxy which presenter fields BottomToolbarBlurFragment has: exactly one, named presenter,
 * whose presenter is obtained through the fragment's providePresenter and then written into that
 * field.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.blur

import moxy.MvpPresenter
import moxy.presenter.PresenterField

open class `BottomToolbarBlurFragment$$PresentersBinder` : moxy.PresenterBinder<BottomToolbarBlurFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in BottomToolbarBlurFragment>> {
        val presenters = ArrayList<PresenterField<in BottomToolbarBlurFragment>>(1)

        presenters.add(PresenterBinder())

        return presenters
    }

    open inner class PresenterBinder : PresenterField<BottomToolbarBlurFragment>("presenter", null, BottomToolbarBlurFragmentPresenter::class.java) {

        /**
         * The cast holds because providePresenter, which supplies this presenter, returns a
         * BottomToolbarBlurFragmentPresenter.
         */
        override fun bind(instance: BottomToolbarBlurFragment, presenter: MvpPresenter<*>) {
            instance.presenter = presenter as BottomToolbarBlurFragmentPresenter
        }

        override fun providePresenter(delegateTo: BottomToolbarBlurFragment): MvpPresenter<*> {
            return delegateTo.providePresenter()
        }

    }
}
