/*
 * Binds IAppSettingsShortcut to AppSettingsShortcut, so one scoped instance serves each
 * try-content screen component.
 */
package com.pritetia.photoeditor.trycontent.di

import com.pritetia.photoeditor.utils.AppSettingsShortcut
import com.pritetia.photoeditor.utils.IAppSettingsShortcut

import dagger.Binds
import dagger.Module

@Module
abstract class TryContentScreenModule {

    @Binds
    @TryContentScreenScope
    abstract fun provideAppSettingsShortcut(impl: AppSettingsShortcut): IAppSettingsShortcut
}
