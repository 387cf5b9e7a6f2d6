/*
 * Connects DebugPanelFragment to Moxy by declaring one presenter field named presenter. Its
 * instance comes from provideDebugPanelPresenter and is then written back into the fragment by
 * bind.
 */
package com.pritetia.photoeditor.debugpanel

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `DebugPanelFragment$$PresentersBinder` : moxy.PresenterBinder<DebugPanelFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in DebugPanelFragment>> =
        ArrayList<PresenterField<in DebugPanelFragment>>(1).apply {
            this.add(PresenterBinder())
        }

    inner class PresenterBinder :
        PresenterField<DebugPanelFragment>("presenter", null, DebugPanelPresenter::class.java) {
        override fun bind(target: DebugPanelFragment, presenter: MvpPresenter<*>) {
            // The cast relies on this field being declared with the DebugPanelPresenter class.
            target.presenter = presenter as DebugPanelPresenter
        }

        override fun providePresenter(target: DebugPanelFragment): MvpPresenter<*> =
            target.provideDebugPanelPresenter()
    }
}
