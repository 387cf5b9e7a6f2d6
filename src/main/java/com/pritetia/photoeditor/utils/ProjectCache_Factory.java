/*
 * Builds a ProjectCache from the application Context. get() asks the context provider and passes
 * the result to a new ProjectCache. newInstance() accepts a context directly without going through
 * a provider.
 */
package com.pritetia.photoeditor.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ProjectCache_Factory implements Factory<ProjectCache> {
    private final Provider<Context> applicationContextProvider;

    public ProjectCache_Factory(Provider<Context> applicationContextProvider) {
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public ProjectCache get() {
        return newInstance(applicationContextProvider.get());
    }

    public static ProjectCache_Factory create(Provider<Context> applicationContextProvider) {
        return new ProjectCache_Factory(applicationContextProvider);
    }

    public static ProjectCache newInstance(Context context) {
        return new ProjectCache(context);
    }
}
