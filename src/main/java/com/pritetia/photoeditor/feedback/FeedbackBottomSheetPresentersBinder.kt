/*
 * Tells Moxy the feedback sheet has one presenter field to fill. Moxy asks the inner binder to
 * build the presenter through the sheet's providePresenter method and then to store it in the
 * sheet's presenter property.
 */
package com.pritetia.photoeditor.feedback

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `FeedbackBottomSheet$$PresentersBinder` : moxy.PresenterBinder<FeedbackBottomSheet>() {
    override fun getPresenterFields(): MutableList<PresenterField<in FeedbackBottomSheet>> =
        ArrayList<PresenterField<in FeedbackBottomSheet>>(1).apply {
            add(PresenterBinder())
        }

    inner class PresenterBinder : PresenterField<FeedbackBottomSheet>(
        "presenter",
        null,
        FeedbackBottomSheetPresenter::class.java
    ) {
        override fun bind(target: FeedbackBottomSheet, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if another presenter type is passed in.
            target.presenter = presenter as FeedbackBottomSheetPresenter
        }

        override fun providePresenter(delegateTarget: FeedbackBottomSheet): MvpPresenter<*> =
            delegateTarget.providePresenter()
    }
}
