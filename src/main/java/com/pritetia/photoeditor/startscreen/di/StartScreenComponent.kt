package com.pritetia.photoeditor.startscreen.di

import androidx.fragment.app.Fragment
import com.pritetia.photoeditor.startscreen.IPermissionsManager
import com.pritetia.photoeditor.startscreen.StartFragmentContract
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * StartFragment dagger2 subcomponent for injection.
 */
@StartScreenScope
@Subcomponent(modules = [(StartScreenModule::class)])
interface StartScreenComponent {

    /**
     * Returns presenter [StartFragmentContract.Presenter].
     */
    fun getStartFragmentPresenter(): StartFragmentContract.Presenter

    /**
     * Start screen subcomponent builder.
     */
    @Subcomponent.Builder
    interface Builder {

        /**
         * Creates start subcomponent.
         */
        fun build(): StartScreenComponent

        /**
         * Binds start fragment.
         */
        @BindsInstance
        fun fragment(fragment: Fragment): Builder

        /**
         * Binds permissions manager.
         */
        @BindsInstance
        fun permissionsManager(permissionsManager: IPermissionsManager): Builder
    }

}
