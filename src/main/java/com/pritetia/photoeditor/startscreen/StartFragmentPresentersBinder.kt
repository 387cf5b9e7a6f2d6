/*
 * Hands StartFragment's presenter to Moxy through one PresenterField, which has the tag
 * "presenter", a null second argument and the type StartFragmentPresenter. Instances come from
 * fragment.providePresenter(), and bind casts each one back into fragment.presenter.
 */
package com.pritetia.photoeditor.startscreen

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `StartFragment$$PresentersBinder` : moxy.PresenterBinder<StartFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in StartFragment>> {
        return mutableListOf<PresenterField<in StartFragment>>().apply {
            add(PresenterBinder())

        }
    }

    inner class PresenterBinder : PresenterField<StartFragment>(
        "presenter",
        null,
        StartFragmentPresenter::class.java
    ) {
        override fun bind(fragment: StartFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as StartFragmentPresenter
        }

        override fun providePresenter(fragment: StartFragment): MvpPresenter<*> =
            fragment.providePresenter()
    }
}
