/*
 * Builds an AppConfig whose only dependency is an IPreferencesManager. Each get() resolves the
 * preferences manager through its provider and creates a new AppConfig. newInstance() does the
 * same from an instance already in hand.
 */
package com.pritetia.photoeditor.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppConfig_Factory implements Factory<AppConfig> {
    private final Provider<IPreferencesManager> preferencesManagerProvider;

    public AppConfig_Factory(Provider<IPreferencesManager> preferencesManagerProvider) {
        this.preferencesManagerProvider = preferencesManagerProvider;
    }

    @Override
    public AppConfig get() {
        return newInstance(preferencesManagerProvider.get());
    }

    public static AppConfig_Factory create(Provider<IPreferencesManager> preferencesManagerProvider) {
        return new AppConfig_Factory(preferencesManagerProvider);
    }

    public static AppConfig newInstance(IPreferencesManager preferencesManager) {
        return new AppConfig(preferencesManager);
    }
}
