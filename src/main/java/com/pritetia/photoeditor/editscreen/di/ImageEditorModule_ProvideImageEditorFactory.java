/*
 * Assembles an IImageEditor from five inputs: the application Context, an IFiltersSource, an
 * IProjectCache, and two IEffectTextureLoader instances, one for texture effects and one for
 * overlays. get() resolves all five from their providers and passes them to
 * ImageEditorModule.provideImageEditor, which builds the editor, then rejects a null result.
 * Because both loaders share one type, only their parameter position tells them apart, and that
 * position is kept the same through the constructor, create and provideImageEditor.
 */
package com.pritetia.photoeditor.editscreen.di;

import android.content.Context;

import com.pritetia.photoeditor.core.IImageEditor;
import com.pritetia.photoeditor.core.IProjectCache;
import com.pritetia.photoeditor.core.filters.IFiltersSource;
import com.pritetia.photoeditor.core.utils.IEffectTextureLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageEditorModule_ProvideImageEditorFactory implements Factory<IImageEditor> {
  private final ImageEditorModule module;

  private final Provider<Context> applicationContextProvider;

  private final Provider<IFiltersSource> filtersSourceProvider;

  private final Provider<IProjectCache> projectCacheProvider;

  /**
   * Loader passed as the fourth argument to the module. It is distinguished from the next field
   * only by position.
   */
  private final Provider<IEffectTextureLoader> textureEffectTextureLoaderProvider;

  /**
   * Second IEffectTextureLoader, passed last. Swapping this with the field above in a constructor
   * or create call would still compile but would give the editor the loaders in reversed roles.
   */
  private final Provider<IEffectTextureLoader> overlayEffectTextureLoaderProvider;

  public ImageEditorModule_ProvideImageEditorFactory(
      ImageEditorModule module,
      Provider<Context> applicationContextProvider,
      Provider<IFiltersSource> filtersSourceProvider,
      Provider<IProjectCache> projectCacheProvider,
      Provider<IEffectTextureLoader> textureEffectTextureLoaderProvider,
      Provider<IEffectTextureLoader> overlayEffectTextureLoaderProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.filtersSourceProvider = filtersSourceProvider;
    this.projectCacheProvider = projectCacheProvider;
    this.textureEffectTextureLoaderProvider = textureEffectTextureLoaderProvider;
    this.overlayEffectTextureLoaderProvider = overlayEffectTextureLoaderProvider;
  }

  @Override
  public IImageEditor get() {
    // The five providers are queried left to right on every call, Context first and overlay loader
    // last, so a failure in an earlier provider stops the later ones from running.
    return provideImageEditor(
        module,
        applicationContextProvider.get(),
        filtersSourceProvider.get(),
        projectCacheProvider.get(),
        textureEffectTextureLoaderProvider.get(),
        overlayEffectTextureLoaderProvider.get());
  }

  /**
   * Argument order must match the constructor exactly, especially for the two same-typed loader
   * providers.
   */
  public static ImageEditorModule_ProvideImageEditorFactory create(
      ImageEditorModule module,
      Provider<Context> applicationContextProvider,
      Provider<IFiltersSource> filtersSourceProvider,
      Provider<IProjectCache> projectCacheProvider,
      Provider<IEffectTextureLoader> textureEffectTextureLoaderProvider,
      Provider<IEffectTextureLoader> overlayEffectTextureLoaderProvider) {
    return new ImageEditorModule_ProvideImageEditorFactory(
        module,
        applicationContextProvider,
        filtersSourceProvider,
        projectCacheProvider,
        textureEffectTextureLoaderProvider,
        overlayEffectTextureLoaderProvider);
  }

  public static IImageEditor provideImageEditor(
      ImageEditorModule instance,
      Context applicationContext,
      IFiltersSource filtersSource,
      IProjectCache projectCache,
      IEffectTextureLoader textureEffectTextureLoader,
      IEffectTextureLoader overlayEffectTextureLoader) {
    // Throws a NullPointerException with this message if the module returns a null editor.
    return Preconditions.checkNotNull(
        instance.provideImageEditor(
            applicationContext,
            filtersSource,
            projectCache,
            textureEffectTextureLoader,
            overlayEffectTextureLoader),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
