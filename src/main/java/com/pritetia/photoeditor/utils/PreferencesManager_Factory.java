/*
 * Builds a PreferencesManager from the application Context. The context provider is resolved
 * inside get(), so creating the factory requests no context. Each get() call yields a new manager.
 */
package com.pritetia.photoeditor.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PreferencesManager_Factory implements Factory<PreferencesManager> {
    private final Provider<Context> applicationContextProvider;

    public PreferencesManager_Factory(Provider<Context> applicationContextProvider) {
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public PreferencesManager get() {
        return newInstance(applicationContextProvider.get());
    }

    public static PreferencesManager_Factory create(Provider<Context> applicationContextProvider) {
        return new PreferencesManager_Factory(applicationContextProvider);
    }

    public static PreferencesManager newInstance(Context context) {
        return new PreferencesManager(context);
    }
}
