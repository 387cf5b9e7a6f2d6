/*
 * Dagger subcomponent that hands out the settings presenter, with bindings from SettingsModule
 * held under SettingsScope.
 */
package com.pritetia.photoeditor.settingsscreen.di

import com.pritetia.photoeditor.settingsscreen.AppSettingsFragmentContract
import dagger.Subcomponent

@SettingsScope
@Subcomponent(modules = [SettingsModule::class])
interface SettingsComponent {

    val appSettingsPresenter: AppSettingsFragmentContract.Presenter
}
