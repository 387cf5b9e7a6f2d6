/*
 * Builds an AdLoader from a Context and an IAdPreferencesManager. get() pulls both values from
 * their providers and constructs a new loader on every call. This factory itself never reuses a
 * loader.
 */
package com.pritetia.photoeditor.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AdLoader_Factory implements Factory<AdLoader> {
    private final Provider<Context> contextProvider;
    /**
     * Despite the field name, this supplies the ad-specific IAdPreferencesManager, not the general
     * IPreferencesManager used elsewhere.
     */
    private final Provider<IAdPreferencesManager> preferencesManagerProvider;

    public AdLoader_Factory(Provider<Context> contextProvider, Provider<IAdPreferencesManager> preferencesManagerProvider) {
        this.contextProvider = contextProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
    }

    @Override
    public AdLoader get() {
        return newInstance(contextProvider.get(), preferencesManagerProvider.get());
    }

    public static AdLoader_Factory create(Provider<Context> contextProvider, Provider<IAdPreferencesManager> preferencesManagerProvider) {
        return new AdLoader_Factory(contextProvider, preferencesManagerProvider);
    }

    public static AdLoader newInstance(Context context, IAdPreferencesManager preferencesManager) {
        return new AdLoader(context, preferencesManager);
    }
}
