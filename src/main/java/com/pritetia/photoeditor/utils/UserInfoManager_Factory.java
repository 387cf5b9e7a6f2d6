/*
 * Builds a UserInfoManager from an IPreferencesManager. Only the provider is held, and each get()
 * resolves it and constructs a new UserInfoManager. Whether those managers share one preferences
 * manager depends on the provider's scoping.
 */
package com.pritetia.photoeditor.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class UserInfoManager_Factory implements Factory<UserInfoManager> {
    private final Provider<IPreferencesManager> preferencesManagerProvider;

    public UserInfoManager_Factory(Provider<IPreferencesManager> preferencesManagerProvider) {
        this.preferencesManagerProvider = preferencesManagerProvider;
    }

    @Override
    public UserInfoManager get() {
        return newInstance(preferencesManagerProvider.get());
    }

    public static UserInfoManager_Factory create(Provider<IPreferencesManager> preferencesManagerProvider) {
        return new UserInfoManager_Factory(preferencesManagerProvider);
    }

    public static UserInfoManager newInstance(IPreferencesManager preferencesManager) {
        return new UserInfoManager(preferencesManager);
    }
}
