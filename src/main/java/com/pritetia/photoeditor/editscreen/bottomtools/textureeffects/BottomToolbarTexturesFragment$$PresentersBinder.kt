package com.pritetia.photoeditor.editscreen.bottomtools.textureeffects

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `BottomToolbarTexturesFragment$$PresentersBinder` : moxy.PresenterBinder<BottomToolbarTexturesFragment>() {

    inner class PresenterBinder : PresenterField<BottomToolbarTexturesFragment>(
        "presenter",
        null,
        BottomToolbarTexturesFragmentPresenter::class.java
    ) {

        override fun bind(target: BottomToolbarTexturesFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as BottomToolbarTexturesFragmentPresenter
        }

        override fun providePresenter(target: BottomToolbarTexturesFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in BottomToolbarTexturesFragment>> {
        val presenters = ArrayList<PresenterField<in BottomToolbarTexturesFragment>>(1)
        presenters += PresenterBinder()
        return presenters
    }

}
