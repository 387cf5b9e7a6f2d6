/*
 * Supplies the rewarded textures EffectsCachedList by passing the IPreferencesManager from the
 * held i.a.a to ImageEditorModule.provideRewardedTexturesList. get() repeats both the holder
 * lookup and the module call each time it is invoked, keeping no result between calls. The public
 * static helper lets a caller skip the holder and pass its own IPreferencesManager.
 */
package com.pritetia.photoeditor.editscreen.di;

import com.pritetia.photoeditor.utils.EffectsCachedList;
import com.pritetia.photoeditor.utils.IPreferencesManager;

import e.k.q;

import i.a.a;

public final class ImageEditorModule_ProvideRewardedTexturesListFactory implements a<EffectsCachedList> {
  public final ImageEditorModule module;

  public final a<IPreferencesManager> preferencesManagerProvider;

  public ImageEditorModule_ProvideRewardedTexturesListFactory(ImageEditorModule module,
      a<IPreferencesManager> preferencesManagerProvider) {
    this.module = module;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public EffectsCachedList get() {
    return provideRewardedTexturesList(module, preferencesManagerProvider.get());
  }

  public static ImageEditorModule_ProvideRewardedTexturesListFactory create(
      ImageEditorModule module, a<IPreferencesManager> preferencesManagerProvider) {
    return new ImageEditorModule_ProvideRewardedTexturesListFactory(module, preferencesManagerProvider);
  }

  public static EffectsCachedList provideRewardedTexturesList(ImageEditorModule instance,
      IPreferencesManager preferencesManager) {
    EffectsCachedList list = instance.provideRewardedTexturesList(preferencesManager);
    // After the module call, the list is handed to q.J with a message naming the non-@Nullable
    // @Provides rule, and then returned unchanged.
    q.J(list, "Cannot return null from a non-@Nullable @Provides method");
    return list;
  }
}
