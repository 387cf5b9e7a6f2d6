/*
 * Dagger subcomponent for the try-content screen: its builder must receive a Bundle, bound as an
 * instance, before build(), then it supplies the TryContentPresenter.
 */
package com.pritetia.photoeditor.trycontent.di

import android.os.Bundle

import com.pritetia.photoeditor.trycontent.TryContentPresenter

import dagger.BindsInstance
import dagger.Subcomponent

@TryContentScreenScope
@Subcomponent(
    modules = [TryContentScreenModule::class]
)
interface TryContentScreenComponent {

    val tryContentPresenter: TryContentPresenter

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun bundle(bundle: Bundle): Builder

        fun build(): TryContentScreenComponent
    }
}
