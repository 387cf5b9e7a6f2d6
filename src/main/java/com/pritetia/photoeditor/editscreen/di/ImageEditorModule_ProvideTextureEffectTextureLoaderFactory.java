/*
 * Supplies an IEffectTextureLoader by first pulling an IEffectsSource from the injected provider
 * and then passing it to the module's provideTextureEffectTextureLoader method. Each get() call
 * builds the loader again and fetches the textures source again, so any reuse depends on how that
 * provider is scoped.
 */
package com.pritetia.photoeditor.editscreen.di;

import com.pritetia.photoeditor.core.baseeffects.IEffectsSource;
import com.pritetia.photoeditor.core.utils.IEffectTextureLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ImageEditorModule_ProvideTextureEffectTextureLoaderFactory implements Factory<IEffectTextureLoader> {
    private final ImageEditorModule module;
    private final Provider<IEffectsSource> texturesSourceProvider;

    public ImageEditorModule_ProvideTextureEffectTextureLoaderFactory(ImageEditorModule module, Provider<IEffectsSource> texturesSourceProvider) {
        this.module = module;
        this.texturesSourceProvider = texturesSourceProvider;
    }

    @Override
    public IEffectTextureLoader get() {
        return provideTextureEffectTextureLoader(module, texturesSourceProvider.get());
    }

    public static ImageEditorModule_ProvideTextureEffectTextureLoaderFactory create(ImageEditorModule module, Provider<IEffectsSource> texturesSourceProvider) {
        return new ImageEditorModule_ProvideTextureEffectTextureLoaderFactory(module, texturesSourceProvider);
    }

    /**
     * Static path that needs no factory instance. If the module returns null,
     * Preconditions.checkNotNull throws a NullPointerException with the message below, so null
     * never reaches the caller.
     */
    public static IEffectTextureLoader provideTextureEffectTextureLoader(ImageEditorModule instance, IEffectsSource texturesSource) {
        return Preconditions.checkNotNull(instance.provideTextureEffectTextureLoader(texturesSource), "Cannot return null from a non-@Nullable @Provides method");
    }
}
