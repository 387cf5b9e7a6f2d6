/*
 * Supplies the view state object that records and replays OfferView commands for OfferPresenter.
 */
package com.pritetia.photoeditor.offerscreen

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `OfferPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `OfferView$$State`()
    }
}
