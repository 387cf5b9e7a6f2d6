/*
 * Supplies the IFeaturePresentationManager by calling
 * ImageEditorModule.provideMiniOnboardingHelper with the IPreferencesManager taken from the held
 * i.a.a. The method name and the supplied type differ, but only the provideMiniOnboardingHelper
 * method is called, whatever it builds. Each get() queries the holder and calls the module again
 * through the static helper, and nothing is cached in this class.
 */
package com.pritetia.photoeditor.editscreen.di;

import com.pritetia.photoeditor.editscreen.bottomtools.utils.IFeaturePresentationManager;
import com.pritetia.photoeditor.utils.IPreferencesManager;

import e.k.q;

import i.a.a;

public final class ImageEditorModule_ProvideMiniOnboardingHelperFactory implements a<IFeaturePresentationManager> {
  public final ImageEditorModule module;

  public final a<IPreferencesManager> preferencesManagerProvider;

  public ImageEditorModule_ProvideMiniOnboardingHelperFactory(ImageEditorModule module,
      a<IPreferencesManager> preferencesManagerProvider) {
    this.module = module;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public IFeaturePresentationManager get() {
    return provideMiniOnboardingHelper(module, preferencesManagerProvider.get());
  }

  public static ImageEditorModule_ProvideMiniOnboardingHelperFactory create(
      ImageEditorModule module, a<IPreferencesManager> preferencesManagerProvider) {
    return new ImageEditorModule_ProvideMiniOnboardingHelperFactory(module, preferencesManagerProvider);
  }

  public static IFeaturePresentationManager provideMiniOnboardingHelper(ImageEditorModule instance,
      IPreferencesManager preferencesManager) {
    IFeaturePresentationManager provided = instance.provideMiniOnboardingHelper(preferencesManager);
    // The module result is handed to q.J along with the message about a non-@Nullable @Provides
    // method returning null. The value is returned without change.
    q.J(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
