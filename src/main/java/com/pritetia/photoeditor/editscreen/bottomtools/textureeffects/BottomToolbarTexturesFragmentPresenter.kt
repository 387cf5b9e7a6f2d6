/*
 * Drives the texture toolbar by wrapping the injected texture source in TextureSourceWrapper and
 * handing it to the base grouped-effects presenter, along with the plan, favourites and
 * preferences managers. A selection goes through the currentEffect setter. The "none" effect is
 * applied at once. Any other texture goes to the texture loader with a start, finish and error
 * listener. These callbacks log the download, toggle the item's loading state, and apply the
 * texture only if it is still selected and the editor is still on a texture screen.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.textureeffects

import android.accounts.NetworkErrorException

import com.pritetia.photoeditor.core.baseeffects.EffectStateListener
import com.pritetia.photoeditor.core.baseeffects.IEffectsSource
import com.pritetia.photoeditor.core.utils.IEffectTextureLoader
import com.pritetia.photoeditor.editscreen.EditScreenAction
import com.pritetia.photoeditor.editscreen.EditScreenState
import com.pritetia.photoeditor.editscreen.IEditScreenInteractor
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.BaseBottomToolbarEffectsPresenter
import com.pritetia.photoeditor.utils.FavouriteTexturesManager
import com.pritetia.photoeditor.utils.IPlanManager
import com.pritetia.photoeditor.utils.IPreferencesManager

import javax.inject.Inject
import javax.inject.Named

import moxy.InjectViewState

@InjectViewState
class BottomToolbarTexturesFragmentPresenter @Inject constructor(
    @Named("TexturesSource") textureSource: IEffectsSource,
    planManager: IPlanManager,
    favouriteEffectsManager: FavouriteTexturesManager,
    preferencesManager: IPreferencesManager,
    private val editScreenInteractor: IEditScreenInteractor,
    private val interactor: IBottomToolbarTexturesFragmentInteractor,
    @Named("TexturesLoader") private val effectTextureLoader: IEffectTextureLoader
) :
    BaseBottomToolbarEffectsPresenter<TextureEffect, TextureEffectsGroup, TextureSourceWrapper>(
        TextureSourceWrapper(
            textureSource
        ), interactor, planManager, favouriteEffectsManager, preferencesManager
    ) {

    override val groupNone: TextureEffectsGroup = TextureEffectsGroup.NONE
    /**
     * Each read wraps the interactor's current EffectInfo in a new TextureEffect, so comparisons
     * with selectedEffect depend on TextureEffect equality, which compares the wrapped EffectInfo.
     */
    override var currentEffect: TextureEffect
        get() = TextureEffect(interactor.getCurrentTextureEffect())
        set(effect) {
            // The "none" effect needs no texture to load, so it is applied directly and no loading
            // callbacks fire.
            if (effect.effect.isNone) {
                interactor.setTextureEffect(effect.effect)
            } else {
                // The listener takes three callbacks in order: loading started, loading finished
                // with a loaded flag, and failure with the throwable plus whether loading had
                // begun.
                val effectListener = EffectStateListener(
                    {
                        logOnResourceDownloadStarted(effect)
                        interactor.onTextureLoadingStart()
                        viewState.setLoadingState(effect, true)
                    },
                    { loaded ->
                        if (loaded) {
                            logOnResourceDownloadSuccessfullyFinished(effect)
                        }

                        // The user may pick another texture or leave the texture screens while
                        // loading runs, so a stale result is not applied and loading is not marked
                        // finished for it.
                        if (effect == selectedEffect &&
                            isTextureScreen()
                        ) {
                            interactor.onTextureLoadingFinish()
                            interactor.setTextureEffect(effect.effect)
                        }

                        // The item's spinner is cleared whether or not the texture was applied.
                        viewState.setLoadingState(effect, false)
                    },
                    { throwable, isLoadingStarted ->
                        if (isLoadingStarted) {
                            logOnResourceDownloadFailed(effect, throwable)
                        }
                        if (throwable is NetworkErrorException) {
                            logOnDownloadFailedNoInternet()
                        }

                        // The error is shown only for the effect that is still selected; unlike
                        // the success path, the current editor screen is not checked here.
                        if (effect == selectedEffect) {
                            interactor.onTextureLoadingFinish()
                            viewState.showError(throwable)
                        }
                        viewState.setLoadingState(effect, false)
                    })
                // The loader decides whether the texture is already available or must be loaded
                // asynchronously; the listener above carries all later steps.
                effectTextureLoader.checkTextureLocationAndLoadAsyncIfNeed(
                    effect.effect,
                    effectListener
                )
            }
        }

    override val effectRewardedAction: EditScreenAction = EditScreenAction.CURRENT_TEXTURE_REWARDED
    override val groupFavourites: TextureEffectsGroup = TextureEffectsGroup.FAVOURITES

    /**
     * Every enum constant in declaration order, so NONE and FAVOURITES appear in the list
     * alongside the regular groups.
     */
    override val groupsList: List<TextureEffectsGroup> get() {
        return TextureEffectsGroup.values().toList()
    }

    override fun needShowEffectControllers(effect: TextureEffect): Boolean {
        return !isNone(effect)
    }

    override fun setIntensity(intensity: Float) {
        interactor.setTextureEffectIntensity(intensity)
    }

    override fun isNone(effect: TextureEffect): Boolean {
        return effect.effect.isNone
    }

    /**
     * Any of these four states counts as the texture screen, including the loading and lock
     * states, so a finishing load still applies while one of them is shown.
     */
    private fun isTextureScreen(): Boolean {
        val state = editScreenInteractor.state
        return state == EditScreenState.TEXTURES ||
                state == EditScreenState.TEXTURES_LOADING ||
                state == EditScreenState.TEXTURES_PREMIUM_LOCK ||
                state == EditScreenState.TEXTURES_SUPER_PREMIUM_LOCK
    }
}
