/*
 * Builds an AppSettingsShortcut from a Context. The provider is stored at construction and is
 * asked for a context only when get() runs. Every call returns a newly constructed shortcut.
 */
package com.pritetia.photoeditor.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppSettingsShortcut_Factory implements Factory<AppSettingsShortcut> {
    private final Provider<Context> contextProvider;

    public AppSettingsShortcut_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AppSettingsShortcut get() {
        return newInstance(contextProvider.get());
    }

    public static AppSettingsShortcut_Factory create(Provider<Context> contextProvider) {
        return new AppSettingsShortcut_Factory(contextProvider);
    }

    public static AppSettingsShortcut newInstance(Context context) {
        return new AppSettingsShortcut(context);
    }
}
