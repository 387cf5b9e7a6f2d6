/*
 * Supplies an IEffectsSource by handing the injected Context to the module's provideTexturesSource
 * method. Each get() asks the context provider again and calls the module again, so this factory
 * caches nothing itself.
 */
package com.pritetia.photoeditor.editscreen.di;

import android.content.Context;

import com.pritetia.photoeditor.core.baseeffects.IEffectsSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ImageEditorModule_ProvideTexturesSourceFactory implements Factory<IEffectsSource> {
    private final ImageEditorModule module;
    private final Provider<Context> applicationContextProvider;

    public ImageEditorModule_ProvideTexturesSourceFactory(ImageEditorModule module, Provider<Context> applicationContextProvider) {
        this.module = module;
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public IEffectsSource get() {
        return provideTexturesSource(module, applicationContextProvider.get());
    }

    public static ImageEditorModule_ProvideTexturesSourceFactory create(ImageEditorModule module, Provider<Context> applicationContextProvider) {
        return new ImageEditorModule_ProvideTexturesSourceFactory(module, applicationContextProvider);
    }

    /**
     * Checks the module's result. If provideTexturesSource returns null,
     * Preconditions.checkNotNull throws a NullPointerException carrying the message below, so
     * callers never receive null.
     */
    public static IEffectsSource provideTexturesSource(ImageEditorModule instance, Context applicationContext) {
        return Preconditions.checkNotNull(instance.provideTexturesSource(applicationContext), "Cannot return null from a non-@Nullable @Provides method");
    }
}
