package com.pritetia.photoeditor.offerscreen

import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Connects the fragment's presenter field to Moxy, which creates or restores the presenter through
 * provideOfferPresenter and assigns it before the view uses it.
 */
class `OfferFragment$$PresentersBinder` : moxy.PresenterBinder<OfferFragment>() {
    /**
     * One entry for each presenter field of the fragment; OfferFragment has one.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in OfferFragment>> =
        ArrayList<PresenterField<in OfferFragment>>(1).apply {
            add(PresenterBinder())
        }

    inner class PresenterBinder :
        PresenterField<OfferFragment>("presenter", null, OfferPresenter::class.java) {
        override fun bind(target: OfferFragment, presenter: MvpPresenter<*>) {
            // The cast holds because the field is registered with OfferPresenter as its type.
            target.presenter = presenter as OfferPresenter
        }

        /**
         * Called when Moxy has no presenter to restore and must make one.
         */
        override fun providePresenter(target: OfferFragment): MvpPresenter<*> =
            target.provideOfferPresenter()
    }
}
