/*
 * Builds a PermissionProvider from a Fragment and an IPreferencesManager. get() resolves both
 * providers anew on each call before constructing a new PermissionProvider, so the fragment used
 * is whatever the fragment provider returns at that moment.
 */
package com.pritetia.photoeditor.utils;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PermissionProvider_Factory implements Factory<PermissionProvider> {
    private final Provider<Fragment> fragmentProvider;
    private final Provider<IPreferencesManager> preferencesManagerProvider;

    public PermissionProvider_Factory(Provider<Fragment> fragmentProvider, Provider<IPreferencesManager> preferencesManagerProvider) {
        this.fragmentProvider = fragmentProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
    }

    @Override
    public PermissionProvider get() {
        return newInstance(fragmentProvider.get(), preferencesManagerProvider.get());
    }

    public static PermissionProvider_Factory create(Provider<Fragment> fragmentProvider, Provider<IPreferencesManager> preferencesManagerProvider) {
        return new PermissionProvider_Factory(fragmentProvider, preferencesManagerProvider);
    }

    /**
     * Takes the fragment directly, so the caller decides which fragment instance the permission
     * provider is built around.
     */
    public static PermissionProvider newInstance(Fragment fragment, IPreferencesManager preferencesManager) {
        return new PermissionProvider(fragment, preferencesManager);
    }
}
