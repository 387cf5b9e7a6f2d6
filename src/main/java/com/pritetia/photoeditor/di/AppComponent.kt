/*
 * Declares the application-wide singleton Dagger graph, built from AppModule once a Context has
 * been supplied through its builder. It exposes the shared managers and config, plus one entry per
 * screen graph. That entry is the subcomponent itself, or its builder where the screen needs
 * runtime inputs.
 */
package com.pritetia.photoeditor.di

import android.content.Context
import com.pritetia.photoeditor.editscreen.di.ImageEditorComponent
import com.pritetia.photoeditor.offerscreen.di.OfferScreenComponent
import com.pritetia.photoeditor.onboarding.di.OnboardingComponent
import com.pritetia.photoeditor.paywallscreen.di.PaywallComponent
import com.pritetia.photoeditor.settingsscreen.di.SettingsComponent
import com.pritetia.photoeditor.startscreen.di.StartScreenComponent
import com.pritetia.photoeditor.trycontent.di.TryContentScreenComponent
import com.pritetia.photoeditor.utils.IAppConfig
import com.pritetia.photoeditor.utils.IPlanManager
import com.pritetia.photoeditor.utils.IPreferencesManager
import com.pritetia.photoeditor.utils.IUserInfoManager
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Component(
    modules = [
        AppModule::class
    ]
)
@Singleton
interface AppComponent {
    val preferencesManager: IPreferencesManager
    val userInfoManager: IUserInfoManager
    val planManager: IPlanManager

    val appConfig: IAppConfig

    /**
     * Each read of one of these subcomponent properties yields a new subcomponent instance.
     * Injector caches them so that each screen keeps one.
     */
    val imageEditorComponent: ImageEditorComponent
    val startScreenComponentBuilder: StartScreenComponent.Builder
    val paywallComponent: PaywallComponent
    val settingsComponent: SettingsComponent
    val onboardingComponent: OnboardingComponent
    val offerComponentBuilder: OfferScreenComponent.Builder
    val tryContentComponentBuilder: TryContentScreenComponent.Builder

    @Component.Builder
    interface Builder {
        fun build(): AppComponent

        @BindsInstance
        fun context(context: Context): Builder
    }
}
