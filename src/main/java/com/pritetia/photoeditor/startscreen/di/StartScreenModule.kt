package com.pritetia.photoeditor.startscreen.di

import com.pritetia.photoeditor.startscreen.StartFragmentContract
import com.pritetia.photoeditor.startscreen.StartFragmentPresenter
import com.pritetia.photoeditor.utils.AppSettingsShortcut
import com.pritetia.photoeditor.utils.IAppSettingsShortcut
import com.pritetia.photoeditor.utils.IPermissionInfoProvider
import com.pritetia.photoeditor.utils.IPermissionRequester
import com.pritetia.photoeditor.utils.PermissionProvider
import dagger.Binds
import dagger.Module

/**
 * Start Screen dagger2 module.
 */
@Module
internal abstract class StartScreenModule {

    /**
     * Binds [PermissionProvider] as an implementation of [IPermissionRequester].
     */
    @StartScreenScope
    @Binds
    abstract fun providePermissionRequester(impl: PermissionProvider): IPermissionRequester

    /**
     * Binds [PermissionProvider] Impl as a [IPermissionInfoProvider].
     */
    @StartScreenScope
    @Binds
    abstract fun providePermissionInfoProvider(impl: PermissionProvider): IPermissionInfoProvider

    /**
     * Binds Presenter as an implementation of [StartFragmentContract.Presenter].
     */
    @StartScreenScope
    @Binds
    abstract fun provideStartFragmentPresenter(impl: StartFragmentPresenter): StartFragmentContract.Presenter

    /**
     * Binds [AppSettingsShortcut] as an implementation of [IAppSettingsShortcut]
     */
    @StartScreenScope
    @Binds
    abstract fun provideAppSettingsShortcut(impl: AppSettingsShortcut): IAppSettingsShortcut

}
