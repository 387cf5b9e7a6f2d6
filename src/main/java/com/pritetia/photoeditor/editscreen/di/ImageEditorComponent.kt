/*
 * Declares the Dagger subcomponent for the image editor screen, configured by ImageEditorModule
 * and scoped with ImageEditorScope. Its properties are provision methods: reading one asks Dagger
 * for that presenter or favourites manager. Bindings that carry ImageEditorScope are kept once per
 * component instance, so objects read from the same instance can share them.
 */
package com.pritetia.photoeditor.editscreen.di

import com.pritetia.photoeditor.editscreen.EditPhotoFragmentContract
import com.pritetia.photoeditor.editscreen.bottomtools.BottomMainToolbarFragmentPresenter
import com.pritetia.photoeditor.editscreen.bottomtools.adjustments.BottomToolbarFragmentContract
import com.pritetia.photoeditor.editscreen.bottomtools.blur.BottomToolbarBlurFragmentPresenter
import com.pritetia.photoeditor.editscreen.bottomtools.crop.BottomToolbarCropFragmentContract
import com.pritetia.photoeditor.editscreen.bottomtools.filters.BottomToolbarFiltersFragmentPresenter
import com.pritetia.photoeditor.editscreen.bottomtools.overlays.BottomToolbarOverlaysFragmentPresenter
import com.pritetia.photoeditor.editscreen.bottomtools.rotate.BottomToolbarRotateFragmentContract
import com.pritetia.photoeditor.editscreen.bottomtools.textureeffects.BottomToolbarTexturesFragmentPresenter
import com.pritetia.photoeditor.exportscreen.IExportScreenPresenter
import com.pritetia.photoeditor.utils.FavouriteFiltersManager
import com.pritetia.photoeditor.utils.FavouriteOverlaysManager
import com.pritetia.photoeditor.utils.FavouriteTexturesManager

import dagger.Subcomponent

@ImageEditorScope
@Subcomponent(modules = [ImageEditorModule::class])
interface ImageEditorComponent {
	/**
	 * Properties typed as contract interfaces need an explicit binding to an implementation in the
	 * module, since Dagger cannot construct an interface.
	 */
	val editPhotoFragmentPresenter: EditPhotoFragmentContract.Presenter
	val bottomToolbarFragmentPresenter: BottomToolbarFragmentContract.Presenter
	val bottomToolbarCropFragmentPresenter: BottomToolbarCropFragmentContract.Presenter
	val bottomToolbarRotateFragmentPresenter: BottomToolbarRotateFragmentContract.Presenter
	val bottomMainToolbarFragmentPresenter: BottomMainToolbarFragmentPresenter
	val bottomToolbarFiltersFragmentPresenter: BottomToolbarFiltersFragmentPresenter
	val bottomToolbarTexturesFragmentPresenter: BottomToolbarTexturesFragmentPresenter
	val bottomToolbarOverlaysFragmentPresenter: BottomToolbarOverlaysFragmentPresenter
	val bottomToolbarBlurFragmentPresenter: BottomToolbarBlurFragmentPresenter
	
	val exportScreenPresenter: IExportScreenPresenter
	
	/**
	 * The favourites managers are exposed alongside the presenters, so callers can get them from
	 * the same component instance.
	 */
	val filtersFavouriteEffectsManager: FavouriteFiltersManager
	val overlaysFavouriteEffectsManager: FavouriteOverlaysManager
	val texturesFavouriteEffectsManager: FavouriteTexturesManager
}
