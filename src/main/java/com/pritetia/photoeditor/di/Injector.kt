/*
 * Holds at most one live instance of each screen's Dagger subcomponent. It creates each one from
 * AppComponent on first request and reuses it until the matching release call drops it. Get and
 * release pair with a screen's lifetime: after release, the next get builds a fresh graph, and
 * without release every later get returns the cached one. Arguments passed to a get call only
 * matter when it actually builds.
 */
package com.pritetia.photoeditor.di

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.pritetia.photoeditor.editscreen.di.ImageEditorComponent
import com.pritetia.photoeditor.offerscreen.di.OfferScreenComponent
import com.pritetia.photoeditor.onboarding.di.OnboardingComponent
import com.pritetia.photoeditor.paywallscreen.di.PaywallComponent
import com.pritetia.photoeditor.settingsscreen.di.SettingsComponent
import com.pritetia.photoeditor.startscreen.IPermissionsManager
import com.pritetia.photoeditor.startscreen.di.StartScreenComponent
import com.pritetia.photoeditor.trycontent.di.TryContentScreenComponent

class Injector(private val appComponent: AppComponent) {

    /**
     * A null cache field means no component has been built since creation or since the last
     * release.
     */
    private var startScreenComponent: StartScreenComponent? = null
    private var cachedImageEditorComponent: ImageEditorComponent? = null
    private var paywallComponent: PaywallComponent? = null
    private var settingsComponent: SettingsComponent? = null
    private var onboardingComponent: OnboardingComponent? = null
    private var offerComponent: OfferScreenComponent? = null
    private var tryContentComponent: TryContentScreenComponent? = null

    val imageEditorComponent: ImageEditorComponent get() {
        // apply runs only on the freshly built component and stores it, so later reads return that
        // same instance.
        return cachedImageEditorComponent ?: appComponent.imageEditorComponent.apply {
            cachedImageEditorComponent = this
        }
    }

    fun releaseImageEditorComponent() {
        cachedImageEditorComponent = null
    }

    fun getStartScreenComponent(
        fragment: Fragment,
        permissionManager: IPermissionsManager
    ): StartScreenComponent {
        // If a component is already cached, fragment and permissionManager are ignored. The
        // earlier ones stay bound until releaseStartScreenComponent is called.
        return startScreenComponent ?: appComponent.startScreenComponentBuilder
            .permissionsManager(permissionManager)
            .fragment(fragment)
            .build().apply {
                startScreenComponent = this
            }
    }

    fun releaseStartScreenComponent() {
        startScreenComponent = null
    }

    fun getPaywallComponent(): PaywallComponent {
        return paywallComponent ?: appComponent.paywallComponent.apply {
            paywallComponent = this
        }
    }

    fun releasePaywallComponent() {
        paywallComponent = null
    }

    fun getSettingsComponent(): SettingsComponent {
        return settingsComponent ?: appComponent.settingsComponent.apply {
            settingsComponent = this
        }
    }

    fun releaseSettingsComponent() {
        settingsComponent = null
    }

    fun getOnboardingComponent(): OnboardingComponent {
        return onboardingComponent ?: appComponent.onboardingComponent.apply {
            onboardingComponent = this
        }
    }

    fun releaseOnboardingComponent() {
        onboardingComponent = null
    }

    /**
     * The bundle is used only when no offer component is cached, so a different bundle takes
     * effect only after releaseOfferComponent.
     */
    fun getOfferComponent(bundle: Bundle): OfferScreenComponent {
        return offerComponent ?: appComponent.offerComponentBuilder
            .bundle(bundle)
            .build().apply {
                offerComponent = this
            }
    }

    fun releaseOfferComponent() {
        offerComponent = null
    }

    /**
     * The same caching rule applies here: a new bundle is ignored while a try-content component is
     * cached.
     */
    fun getTryContentComponent(bundle: Bundle): TryContentScreenComponent {
        return tryContentComponent ?: appComponent.tryContentComponentBuilder
            .bundle(bundle)
            .build().apply {
                tryContentComponent = this
            }
    }

    fun releaseTryContentComponent() {
        tryContentComponent = null
    }
}
