/*
 * Builds the edit screen's object graph for Dagger, with every binding cached per component under
 * ImageEditorScope. Filter, texture and effect asset sources are built from the application
 * context. They feed the LUT and texture loaders, which are assembled with bitmap loading, saving,
 * watermark loading and the project cache into one IImageEditor. The edit-screen interactor is
 * exposed under several interfaces for the main screen, the bottom toolbars and the export screen.
 * Named qualifiers keep apart the bindings that share the IEffectsSource and IEffectTextureLoader
 * types.
 */
package com.pritetia.photoeditor.editscreen.di

import android.content.Context

import com.pritetia.photoeditor.core.IImageEditor
import com.pritetia.photoeditor.core.IProjectCache
import com.pritetia.photoeditor.core.ImageEditor
import com.pritetia.photoeditor.core.baseeffects.IEffectsSource
import com.pritetia.photoeditor.core.effects.EffectsSource
import com.pritetia.photoeditor.core.filters.FiltersSource
import com.pritetia.photoeditor.core.filters.IFiltersSource
import com.pritetia.photoeditor.core.textures.TexturesSource
import com.pritetia.photoeditor.core.utils.IEffectTextureLoader
import com.pritetia.photoeditor.editscreen.EditPhotoFragmentContract
import com.pritetia.photoeditor.editscreen.EditPhotoFragmentPresenter
import com.pritetia.photoeditor.editscreen.EditScreenInteractor
import com.pritetia.photoeditor.editscreen.IEditPhotoFragmentPresenter
import com.pritetia.photoeditor.editscreen.IEditScreenInteractor
import com.pritetia.photoeditor.editscreen.IRewardedAdManager
import com.pritetia.photoeditor.editscreen.RewardedAdManager
import com.pritetia.photoeditor.editscreen.bottomtools.IBottomMainToolbarFragmentPresenter
import com.pritetia.photoeditor.editscreen.bottomtools.adjustments.BottomToolbarFragmentContract
import com.pritetia.photoeditor.editscreen.bottomtools.adjustments.BottomToolbarFragmentPresenter
import com.pritetia.photoeditor.editscreen.bottomtools.blur.BottomToolbarBlurInteractor
import com.pritetia.photoeditor.editscreen.bottomtools.blur.IBottomToolbarBlurInteractor
import com.pritetia.photoeditor.editscreen.bottomtools.crop.BottomToolbarCropFragmentContract
import com.pritetia.photoeditor.editscreen.bottomtools.crop.BottomToolbarCropFragmentPresenter
import com.pritetia.photoeditor.editscreen.bottomtools.crop.IBottomToolbarCropFragmentPresenter
import com.pritetia.photoeditor.editscreen.bottomtools.filters.IBottomToolbarFiltersFragmentInteractor
import com.pritetia.photoeditor.editscreen.bottomtools.overlays.IBottomToolbarOverlaysFragmentInteractor
import com.pritetia.photoeditor.editscreen.bottomtools.rotate.BottomToolbarRotateFragmentContract
import com.pritetia.photoeditor.editscreen.bottomtools.rotate.BottomToolbarRotateFragmentPresenter
import com.pritetia.photoeditor.editscreen.bottomtools.rotate.IBottomToolbarRotateFragmentPresenter
import com.pritetia.photoeditor.editscreen.bottomtools.textureeffects.IBottomToolbarTexturesFragmentInteractor
import com.pritetia.photoeditor.exportscreen.IExportScreenPresenter
import com.pritetia.photoeditor.utils.AppConfig
import com.pritetia.photoeditor.utils.BitmapLoader
import com.pritetia.photoeditor.utils.BitmapSaver
import com.pritetia.photoeditor.utils.EffectTextureLoader
import com.pritetia.photoeditor.utils.FavouriteFiltersManager
import com.pritetia.photoeditor.utils.FavouriteOverlaysManager
import com.pritetia.photoeditor.utils.FavouriteTexturesManager
import com.pritetia.photoeditor.utils.IAdLoader
import com.pritetia.photoeditor.utils.IPreferencesManager
import com.pritetia.photoeditor.utils.LutLoader
import com.pritetia.photoeditor.utils.WatermarkLoader

import dagger.Module
import dagger.Provides

import javax.inject.Named

/**
 * Each provider carries ImageEditorScope, so Dagger creates each binding once per scoped component
 * and returns that same object on later requests within it.
 */
@Module
class ImageEditorModule {


    /**
     * This filter source is reused below: LutLoader in provideImageEditor is built on it.
     */
    @ImageEditorScope
    @Provides
    fun provideFiltersSource(applicationContext: Context): IFiltersSource {
        return FiltersSource(applicationContext)
    }

    /**
     * The qualifier is required because provideEffectsSource returns the same IEffectsSource type;
     * without distinct names Dagger would reject the two bindings as duplicates.
     */
    @ImageEditorScope
    @Provides
    @Named("TexturesSource")
    fun provideTexturesSource(applicationContext: Context): IEffectsSource {
        return TexturesSource(applicationContext)
    }

    @ImageEditorScope
    @Provides
    @Named("EffectsSource")
    fun provideEffectsSource(applicationContext: Context): IEffectsSource {
        return EffectsSource(applicationContext)
    }


    /**
     * This loader reads from the "TexturesSource" binding. Both loaders share one type, so
     * swapping the qualifier strings would still compile but hand the wrong assets to each loader.
     */
    @ImageEditorScope
    @Provides
    @Named("TexturesLoader")
    fun provideTextureEffectTextureLoader(@Named("TexturesSource") texturesSource: IEffectsSource): IEffectTextureLoader {
        return EffectTextureLoader(texturesSource)
    }

    /**
     * Counterpart of the textures loader, built on the "EffectsSource" binding; provideImageEditor
     * passes it in the overlay position.
     */
    @ImageEditorScope
    @Provides
    @Named("EffectsLoader")
    fun provideOverlayEffectTextureLoader(@Named("EffectsSource") effectsSource: IEffectsSource): IEffectTextureLoader {
        return EffectTextureLoader(effectsSource)
    }


    /**
     * The texture loader and the overlay loader are both IEffectTextureLoader and reach
     * ImageEditor by position. Their argument order below must follow the constructor, because a
     * swap would not fail to compile.
     */
    @ImageEditorScope
    @Provides
    fun provideImageEditor(applicationContext: Context,
                           filtersSource: IFiltersSource,
                           projectCache: IProjectCache,
                           @Named("TexturesLoader") textureEffectTextureLoader: IEffectTextureLoader,
                           @Named("EffectsLoader") overlayEffectTextureLoader: IEffectTextureLoader
                           ): IImageEditor {
        // BitmapLoader, BitmapSaver and WatermarkLoader are created inline rather than bound, so
        // no other class can inject them. Scoping makes them exist once, inside the single
        // ImageEditor of the component.
        return ImageEditor(
            BitmapLoader(applicationContext),
            BitmapSaver(applicationContext),
            WatermarkLoader(applicationContext),
            LutLoader(filtersSource),
            textureEffectTextureLoader,
            overlayEffectTextureLoader,
            projectCache
        )
    }


    /**
     * No provider here builds EditScreenInteractor, so Dagger must be able to construct that
     * concrete class itself. This method only re-exposes it under its interface.
     */
    @ImageEditorScope
    @Provides
    fun provideIEditScreenInteractor(interactor: EditScreenInteractor): IEditScreenInteractor {
        return interactor
    }

    /**
     * The edit-screen interactor also serves as IEditPhotoFragmentPresenter. The photo fragment
     * presenter below therefore receives the interactor through two different interfaces.
     */
    @ImageEditorScope
    @Provides
    fun provideIEditPhotoFragmentPresenter(interactor: EditScreenInteractor): IEditPhotoFragmentPresenter {
        return interactor
    }

    /**
     * Rewarded ads are wrapped around the shared IAdLoader. The manager is then handed to the
     * photo fragment presenter.
     */
    @ImageEditorScope
    @Provides
    fun provideRewardedAdManager(adLoader: IAdLoader): IRewardedAdManager {
        return RewardedAdManager(adLoader)
    }

    /**
     * The filter, overlay and texture favourite managers are each built over IPreferencesManager,
     * with one instance per component for each kind.
     */
    @Provides
    @ImageEditorScope
    fun provideFavouriteFiltersManager(preferencesManager: IPreferencesManager): FavouriteFiltersManager {
        return FavouriteFiltersManager(preferencesManager)
    }

    @Provides
    @ImageEditorScope
    fun provideFavouriteOverlaysManager(preferencesManager: IPreferencesManager): FavouriteOverlaysManager {
        return FavouriteOverlaysManager(preferencesManager)
    }

    @Provides
    @ImageEditorScope
    fun provideFavouriteTexturesManager(preferencesManager: IPreferencesManager): FavouriteTexturesManager {
        return FavouriteTexturesManager(preferencesManager)
    }

    /**
     * Depends on the interface bindings rather than the concrete interactor, plus the rewarded ad
     * manager and the app configuration.
     */
    @ImageEditorScope
    @Provides
    fun provideEditPhotoFragmentPresenter(interactor: IEditScreenInteractor,
                                          editPhotoFragmentPresenter: IEditPhotoFragmentPresenter,
                                          rewardedAdManager: IRewardedAdManager,
                                          appConfig: AppConfig
    ): EditPhotoFragmentContract.Presenter {
        return EditPhotoFragmentPresenter(interactor, editPhotoFragmentPresenter, rewardedAdManager, appConfig)
    }


    /**
     * Exposes the interactor to the main bottom toolbar through its presenter interface.
     */
    @ImageEditorScope
    @Provides
    fun provideIBottomMainToolbarFragmentPresenter(interactor: EditScreenInteractor): IBottomMainToolbarFragmentPresenter {
        return interactor
    }

    /**
     * Unlike the crop and rotate presenters, this one takes the concrete interactor directly
     * together with the preferences manager.
     */
    @ImageEditorScope
    @Provides
    fun provideBottomToolbarFragmentPresenter(interactor: EditScreenInteractor,
                                              preferencesManager: IPreferencesManager): BottomToolbarFragmentContract.Presenter {
        return BottomToolbarFragmentPresenter(interactor, preferencesManager)
    }

    @ImageEditorScope
    @Provides
    fun provideIBottomToolbarCropFragmentPresenter(interactor: EditScreenInteractor): IBottomToolbarCropFragmentPresenter {
        return interactor
    }

    /**
     * Resolves its argument through provideIBottomToolbarCropFragmentPresenter, so the crop
     * presenter ends up wrapping the edit-screen interactor.
     */
    @ImageEditorScope
    @Provides
    fun provideBottomToolbarCropFragmentPresenter(presenter: IBottomToolbarCropFragmentPresenter): BottomToolbarCropFragmentContract.Presenter {
        return BottomToolbarCropFragmentPresenter(presenter)
    }


    /**
     * Filters, textures and overlays toolbars get the interactor directly under their own
     * interfaces, with no intermediate presenter.
     */
    @ImageEditorScope
    @Provides
    fun provideIBottomToolbarFiltersFragmentPresenter(interactor: EditScreenInteractor): IBottomToolbarFiltersFragmentInteractor {
        return interactor
    }

    @ImageEditorScope
    @Provides
    fun provideIBottomToolbarTexturesFragmentInteractor(interactor: EditScreenInteractor): IBottomToolbarTexturesFragmentInteractor {
        return interactor
    }

    @ImageEditorScope
    @Provides
    fun provideIBottomToolbarOverlaysFragmentInteractor(interactor: EditScreenInteractor): IBottomToolbarOverlaysFragmentInteractor {
        return interactor
    }


    @ImageEditorScope
    @Provides
    fun provideIBottomToolbarRotateFragmentPresenter(interactor: EditScreenInteractor): IBottomToolbarRotateFragmentPresenter {
        return interactor
    }

    /**
     * Like crop, the rotate presenter wraps the interactor obtained through
     * provideIBottomToolbarRotateFragmentPresenter.
     */
    @ImageEditorScope
    @Provides
    fun provideBottomToolbarRotateFragmentPresenter(presenter: IBottomToolbarRotateFragmentPresenter): BottomToolbarRotateFragmentContract.Presenter {
        return BottomToolbarRotateFragmentPresenter(presenter)
    }

    /**
     * The blur interactor talks to the scoped IImageEditor directly instead of going through the
     * edit-screen interactor.
     */
    @ImageEditorScope
    @Provides
    fun provideIBottomToolbarBlurInteractor(imageEditor: IImageEditor): IBottomToolbarBlurInteractor {
        return BottomToolbarBlurInteractor(imageEditor)
    }

    /**
     * The export screen also uses the edit-screen interactor, here under IExportScreenPresenter.
     */
    @Provides
    @ImageEditorScope
    fun provideExportScreenPresenter(interactor: EditScreenInteractor): IExportScreenPresenter {
        return interactor
    }

}
