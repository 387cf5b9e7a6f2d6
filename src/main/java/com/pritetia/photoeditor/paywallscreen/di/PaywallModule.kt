/*
 * Binds PaywallPresenter as the contract's Presenter, and PaywallScope makes each component
 * instance reuse one presenter.
 */
package com.pritetia.photoeditor.paywallscreen.di

import com.pritetia.photoeditor.paywallscreen.PaywallFragmentContract
import com.pritetia.photoeditor.paywallscreen.PaywallPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class PaywallModule {

    @Binds
    @PaywallScope
    abstract fun providePaywallPresenter(impl: PaywallPresenter): PaywallFragmentContract.Presenter
}
