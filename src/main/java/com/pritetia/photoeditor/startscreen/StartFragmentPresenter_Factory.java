/*
 * Builds a StartFragmentPresenter from six collaborators: the app settings shortcut, plan manager,
 * preferences manager, ad loader, permissions manager and project cache. The factory keeps one
 * provider per collaborator and resolves all six only when get() runs, producing a new presenter
 * on each call. The same positional order runs through the constructor, create(), get() and
 * newInstance(). It must stay aligned with the presenter's constructor whenever a dependency is
 * added or removed.
 */
package com.pritetia.photoeditor.startscreen;

import com.pritetia.photoeditor.core.IProjectCache;
import com.pritetia.photoeditor.utils.IAdLoader;
import com.pritetia.photoeditor.utils.IAppSettingsShortcut;
import com.pritetia.photoeditor.utils.IPlanManager;
import com.pritetia.photoeditor.utils.IPreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class StartFragmentPresenter_Factory implements Factory<StartFragmentPresenter> {
    private final Provider<IAppSettingsShortcut> systemAppSettingsShortcutProvider;
    private final Provider<IPlanManager> planManagerProvider;
    private final Provider<IPreferencesManager> preferencesManagerProvider;
    private final Provider<IAdLoader> adLoaderProvider;
    /**
     * IPermissionsManager has no import, so by Java's rules it resolves from this same package,
     * com.pritetia.photoeditor.startscreen.
     */
    private final Provider<IPermissionsManager> permissionsManagerProvider;
    private final Provider<IProjectCache> projectCacheProvider;

    public StartFragmentPresenter_Factory(Provider<IAppSettingsShortcut> systemAppSettingsShortcutProvider,
                                          Provider<IPlanManager> planManagerProvider,
                                          Provider<IPreferencesManager> preferencesManagerProvider,
                                          Provider<IAdLoader> adLoaderProvider,
                                          Provider<IPermissionsManager> permissionsManagerProvider,
                                          Provider<IProjectCache> projectCacheProvider) {
        this.systemAppSettingsShortcutProvider = systemAppSettingsShortcutProvider;
        this.planManagerProvider = planManagerProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.adLoaderProvider = adLoaderProvider;
        this.permissionsManagerProvider = permissionsManagerProvider;
        this.projectCacheProvider = projectCacheProvider;
    }

    @Override
    public StartFragmentPresenter get() {
        // All six providers are queried on every call, even after a presenter has already been
        // built. The scoping of each dependency is decided by whoever supplied its provider.
        return newInstance(systemAppSettingsShortcutProvider.get(),
                planManagerProvider.get(),
                preferencesManagerProvider.get(),
                adLoaderProvider.get(),
                permissionsManagerProvider.get(),
                projectCacheProvider.get());
    }

    /**
     * Static entry point that only wraps the providers; no dependency is resolved until get() is
     * called on the returned factory.
     */
    public static StartFragmentPresenter_Factory create(Provider<IAppSettingsShortcut> systemAppSettingsShortcutProvider,
                                                        Provider<IPlanManager> planManagerProvider,
                                                        Provider<IPreferencesManager> preferencesManagerProvider,
                                                        Provider<IAdLoader> adLoaderProvider,
                                                        Provider<IPermissionsManager> permissionsManagerProvider,
                                                        Provider<IProjectCache> projectCacheProvider) {
        return new StartFragmentPresenter_Factory(systemAppSettingsShortcutProvider,
                planManagerProvider,
                preferencesManagerProvider,
                adLoaderProvider,
                permissionsManagerProvider,
                projectCacheProvider);
    }

    /**
     * Direct construction path for callers that already hold all six instances, bypassing the
     * providers entirely.
     */
    public static StartFragmentPresenter newInstance(IAppSettingsShortcut systemAppSettingsShortcut,
                                                     IPlanManager planManager,
                                                     IPreferencesManager preferencesManager,
                                                     IAdLoader adLoader,
                                                     IPermissionsManager permissionsManager,
                                                     IProjectCache projectCache) {
        // The arguments are passed by position. Each has a distinct interface type, so a mismatch
        // with the constructor shows up at compile time rather than at runtime.
        return new StartFragmentPresenter(systemAppSettingsShortcut,
                planManager,
                preferencesManager,
                adLoader,
                permissionsManager,
                projectCache);
    }
}
