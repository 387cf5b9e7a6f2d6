/*
 * Supplies Moxy with the view state for OnboardingPresenter, returning a new instance on each
 * call.
 */
package com.pritetia.photoeditor.onboarding

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `OnboardingPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `OnboardingContract$View$$State`()
    }
}
