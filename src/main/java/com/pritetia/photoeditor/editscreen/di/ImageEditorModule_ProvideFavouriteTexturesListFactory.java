/*
 * Supplies the favourite textures EffectsCachedList from
 * ImageEditorModule.provideFavouriteTexturesList, fed with an IPreferencesManager taken from the
 * held i.a.a. On every get(), the holder is queried and the module method is invoked again via the
 * static helper, so this class keeps no result of its own. The module and holder are fixed at
 * construction and never change.
 */
package com.pritetia.photoeditor.editscreen.di;

import com.pritetia.photoeditor.utils.EffectsCachedList;
import com.pritetia.photoeditor.utils.IPreferencesManager;

import e.k.q;

import i.a.a;

public final class ImageEditorModule_ProvideFavouriteTexturesListFactory implements a<EffectsCachedList> {
  public final ImageEditorModule module;

  public final a<IPreferencesManager> preferencesManagerProvider;

  public ImageEditorModule_ProvideFavouriteTexturesListFactory(ImageEditorModule module,
      a<IPreferencesManager> preferencesManagerProvider) {
    this.module = module;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public EffectsCachedList get() {
    return provideFavouriteTexturesList(module, preferencesManagerProvider.get());
  }

  public static ImageEditorModule_ProvideFavouriteTexturesListFactory create(
      ImageEditorModule module, a<IPreferencesManager> preferencesManagerProvider) {
    return new ImageEditorModule_ProvideFavouriteTexturesListFactory(module, preferencesManagerProvider);
  }

  public static EffectsCachedList provideFavouriteTexturesList(ImageEditorModule instance,
      IPreferencesManager preferencesManager) {
    EffectsCachedList list = instance.provideFavouriteTexturesList(preferencesManager);
    // The module result passes through q.J with a message about non-@Nullable @Provides methods
    // returning null. The same reference is then returned to the caller.
    q.J(list, "Cannot return null from a non-@Nullable @Provides method");
    return list;
  }
}
