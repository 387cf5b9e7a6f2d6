/*
 * Supplies the graph's IEffectsSource by passing the application Context from its provider to the
 * module's provideEffectsSource on each get call. The static helper rejects a null result from
 * that method.
 */
package com.pritetia.photoeditor.editscreen.di;

import android.content.Context;

import com.pritetia.photoeditor.core.baseeffects.IEffectsSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageEditorModule_ProvideEffectsSourceFactory implements Factory<IEffectsSource> {
  private final ImageEditorModule module;

  private final Provider<Context> applicationContextProvider;

  public ImageEditorModule_ProvideEffectsSourceFactory(ImageEditorModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public IEffectsSource get() {
    return provideEffectsSource(module, applicationContextProvider.get());
  }

  public static ImageEditorModule_ProvideEffectsSourceFactory create(ImageEditorModule module, Provider<Context> applicationContextProvider) {
    return new ImageEditorModule_ProvideEffectsSourceFactory(module, applicationContextProvider);
  }

  public static IEffectsSource provideEffectsSource(ImageEditorModule instance, Context applicationContext) {
    // A null IEffectsSource from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideEffectsSource(applicationContext), "Cannot return null from a non-@Nullable @Provides method");
  }
}
