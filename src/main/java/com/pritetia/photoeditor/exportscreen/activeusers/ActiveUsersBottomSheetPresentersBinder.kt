/*
 * Tells Moxy about the sheet's one presenter field: how to create the presenter and how to assign
 * it to the fragment.
 */
package com.pritetia.photoeditor.exportscreen.activeusers

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ActiveUsersBottomSheet$$PresentersBinder` :
	moxy.PresenterBinder<ActiveUsersBottomSheet>() {

	override fun getPresenterFields(): MutableList<PresenterField<in ActiveUsersBottomSheet>> {
		val presenterFieldsList = ArrayList<PresenterField<in ActiveUsersBottomSheet>>(1)
		presenterFieldsList.add(PresenterBinder())
		return presenterFieldsList
	}

	inner class PresenterBinder :
		PresenterField<ActiveUsersBottomSheet>(
			"presenter",
			null,
			ActiveUsersBottomSheetPresenter::class.java
		) {
		override fun bind(
			target: ActiveUsersBottomSheet,
			presenter: MvpPresenter<*>
		) {
			// The cast holds because the field is registered with ActiveUsersBottomSheetPresenter
			// as its class.
			target.presenter = presenter as ActiveUsersBottomSheetPresenter
		}

		override fun providePresenter(delegated: ActiveUsersBottomSheet): MvpPresenter<*> {
			return delegated.providePresenter()
		}
	}
}
