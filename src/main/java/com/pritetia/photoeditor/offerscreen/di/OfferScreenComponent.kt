/*
 * Dagger subcomponent: its builder binds a Bundle instance, and build() yields a component
 * exposing OfferPresenter, scoped to OfferScreenScope.
 */
package com.pritetia.photoeditor.offerscreen.di

import android.os.Bundle

import com.pritetia.photoeditor.offerscreen.OfferPresenter

import dagger.BindsInstance
import dagger.Subcomponent

@OfferScreenScope
@Subcomponent
interface OfferScreenComponent {

    val offerPresenter: OfferPresenter

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun bundle(bundle: Bundle): Builder

        fun build(): OfferScreenComponent
    }
}
