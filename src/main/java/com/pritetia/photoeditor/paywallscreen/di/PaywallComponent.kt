/*
 * Dagger subcomponent that builds the paywall presenter from PaywallModule and holds it within
 * PaywallScope.
 */
package com.pritetia.photoeditor.paywallscreen.di

import com.pritetia.photoeditor.paywallscreen.PaywallFragmentContract
import dagger.Subcomponent

@PaywallScope
@Subcomponent(modules = [PaywallModule::class])
interface PaywallComponent {

    val paywallPresenter: PaywallFragmentContract.Presenter
}
