/*
 * Maps each service interface to its concrete class for the singleton graph, so consumers depend
 * only on the interfaces. Every binding here is scoped with @Singleton, so within one AppComponent
 * an interface resolves to one cached instance. Each implementation must itself be obtainable from
 * the graph, since @Binds only aliases an existing binding.
 */
package com.pritetia.photoeditor.di

import com.pritetia.photoeditor.core.IProjectCache
import com.pritetia.photoeditor.utils.AdLoader
import com.pritetia.photoeditor.utils.AppConfig
import com.pritetia.photoeditor.utils.IAdLoader
import com.pritetia.photoeditor.utils.IAdPreferencesManager
import com.pritetia.photoeditor.utils.IAppConfig
import com.pritetia.photoeditor.utils.IPlanManager
import com.pritetia.photoeditor.utils.IPreferencesManager
import com.pritetia.photoeditor.utils.ISharingDelegate
import com.pritetia.photoeditor.utils.IUserInfoManager
import com.pritetia.photoeditor.utils.PlanManager
import com.pritetia.photoeditor.utils.PreferencesManager
import com.pritetia.photoeditor.utils.ProjectCache
import com.pritetia.photoeditor.utils.SharingDelegate
import com.pritetia.photoeditor.utils.UserInfoManager
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class AppModule {

    @Singleton
    @Binds
    abstract fun provideIPreferencesManager(impl: PreferencesManager): IPreferencesManager

    /**
     * PreferencesManager also serves the ad preference interface, alongside IPreferencesManager
     * above.
     */
    @Singleton
    @Binds
    abstract fun provideIAdPreferencesManager(impl: PreferencesManager): IAdPreferencesManager

    /**
     * The method name plays no part in resolution; Dagger matches the binding by its parameter and
     * return types, here ProjectCache to IProjectCache.
     */
    @Singleton
    @Binds
    abstract fun provideEditedImageCache(impl: ProjectCache): IProjectCache

    @Singleton
    @Binds
    abstract fun provideSharingDelegate(impl: SharingDelegate): ISharingDelegate

    @Singleton
    @Binds
    abstract fun provideAdLoader(impl: AdLoader): IAdLoader

    @Singleton
    @Binds
    abstract fun provideUserInfoManager(impl: UserInfoManager): IUserInfoManager

    @Singleton
    @Binds
    abstract fun providePlanManager(impl: PlanManager): IPlanManager

    @Singleton
    @Binds
    abstract fun provideAppConfig(impl: AppConfig): IAppConfig
}
