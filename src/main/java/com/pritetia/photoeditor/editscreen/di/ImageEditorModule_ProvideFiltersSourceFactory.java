/*
 * Builds an IFiltersSource for Dagger by taking the application Context from its provider and
 * passing it to ImageEditorModule.provideFiltersSource, rejecting a null result.
 */
package com.pritetia.photoeditor.editscreen.di;

import android.content.Context;

import com.pritetia.photoeditor.core.filters.IFiltersSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageEditorModule_ProvideFiltersSourceFactory implements Factory<IFiltersSource> {
  /**
   * The module whose provideFiltersSource method does the real construction. It is fixed at
   * construction time.
   */
  private final ImageEditorModule module;

  private final Provider<Context> applicationContextProvider;

  public ImageEditorModule_ProvideFiltersSourceFactory(
      ImageEditorModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public IFiltersSource get() {
    // The Context is fetched from its provider on every call, and nothing is cached here, so each
    // get() runs the module method again.
    return provideFiltersSource(module, applicationContextProvider.get());
  }

  public static ImageEditorModule_ProvideFiltersSourceFactory create(
      ImageEditorModule module, Provider<Context> applicationContextProvider) {
    return new ImageEditorModule_ProvideFiltersSourceFactory(module, applicationContextProvider);
  }

  public static IFiltersSource provideFiltersSource(
      ImageEditorModule instance, Context applicationContext) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, so a caller never receives null.
    return Preconditions.checkNotNull(
        instance.provideFiltersSource(applicationContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
