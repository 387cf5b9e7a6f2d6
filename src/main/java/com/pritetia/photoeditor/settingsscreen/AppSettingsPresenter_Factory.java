/*
 * Builds an AppSettingsPresenter from an IPlanManager and an IAdLoader. get() resolves both
 * providers and creates a new presenter on each call. The static create() wraps the providers,
 * while newInstance() takes instances that are already resolved.
 */
package com.pritetia.photoeditor.settingsscreen;

import com.pritetia.photoeditor.utils.IAdLoader;
import com.pritetia.photoeditor.utils.IPlanManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppSettingsPresenter_Factory implements Factory<AppSettingsPresenter> {
    private final Provider<IPlanManager> planManagerProvider;
    private final Provider<IAdLoader> adLoaderProvider;

    public AppSettingsPresenter_Factory(Provider<IPlanManager> planManagerProvider, Provider<IAdLoader> adLoaderProvider) {
        this.planManagerProvider = planManagerProvider;
        this.adLoaderProvider = adLoaderProvider;
    }

    @Override
    public AppSettingsPresenter get() {
        return newInstance(planManagerProvider.get(), adLoaderProvider.get());
    }

    public static AppSettingsPresenter_Factory create(Provider<IPlanManager> planManagerProvider,
                                                      Provider<IAdLoader> adLoaderProvider) {
        return new AppSettingsPresenter_Factory(planManagerProvider, adLoaderProvider);
    }

    /**
     * No null check is made; the presenter receives exactly the two values passed in.
     */
    public static AppSettingsPresenter newInstance(IPlanManager planManager, IAdLoader adLoader) {
        return new AppSettingsPresenter(planManager, adLoader);
    }
}
