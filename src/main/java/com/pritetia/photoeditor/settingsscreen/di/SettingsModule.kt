/*
 * Maps the concrete AppSettingsPresenter to the presenter interface that SettingsComponent
 * exposes.
 */
package com.pritetia.photoeditor.settingsscreen.di

import com.pritetia.photoeditor.settingsscreen.AppSettingsFragmentContract
import com.pritetia.photoeditor.settingsscreen.AppSettingsPresenter
import dagger.Binds
import dagger.Module

@Module
abstract class SettingsModule {

    /**
     * Scoped, so each SettingsComponent instance reuses a single presenter.
     */
    @Binds
    @SettingsScope
    abstract fun provideAppSettingsPresenter(impl: AppSettingsPresenter): AppSettingsFragmentContract.Presenter
}
