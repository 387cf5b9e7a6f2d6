/*
 * Drives a bottom-toolbar panel that lists effects filtered by a selected group, sending every UI
 * change through Moxy's viewState. Subclasses supply the groups, the current effect, the intensity
 * handling and when controls may show. The base class filters effectsList by selectedGroup and
 * keeps the favourites, intensity and flip controls in step. onFirstViewAttach sets the group and
 * subscribes to actions, attachView pushes the list and current effect, and the onEffectSelected
 * and onGroupSelected handlers cover later changes.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects

import com.pritetia.coreutils.keep
import com.pritetia.photoeditor.editscreen.EditScreenAction
import com.pritetia.photoeditor.utils.AnalyticUtil
import com.pritetia.photoeditor.utils.AppConfig
import com.pritetia.photoeditor.utils.BaseFavouriteEffectsManager
import com.pritetia.photoeditor.utils.IPlanManager
import com.pritetia.photoeditor.utils.IPreferencesManager

import io.reactivex.disposables.CompositeDisposable

import moxy.MvpPresenter

abstract class BaseBottomToolbarEffectsPresenter<E : IEffect<EG>, EG : IEffectsGroup, out ES : IEffectItemsSource<E, EG>>
constructor(effectsSource: ES,
            private val interactor: IBaseBottomToolbarInteractor,
            private val planManager: IPlanManager,
            private val favouriteEffectsManager: BaseFavouriteEffectsManager<E, EG>,
            private val preferencesManager: IPreferencesManager
) : MvpPresenter<IEffectsView<E, EG>>() {

    /**
     * Read from effectsSource.items once at construction, and every filter in
     * getFilteredEffectsList works on this list.
     */
    private val effectsList: List<E> = effectsSource.items

    /**
     * Holds false in the base class, so flip controls show only when an override of
     * isEffectFlipEnabled returns true.
     */
    private var isEffectFlipEnabled = false
    protected open fun isEffectFlipEnabled(): Boolean = isEffectFlipEnabled

    protected val compositeDisposable = CompositeDisposable()

    protected abstract val effectRewardedAction: EditScreenAction

    protected abstract val groupNone: EG
    protected abstract val groupFavourites: EG
    protected abstract val groupsList: List<EG>

    /**
     * Assigned only in onEffectSelected, so reading it before that first call throws because it is
     * lateinit.
     */
    protected lateinit var selectedEffect: E
    protected abstract var currentEffect: E
    private var selectedGroup = groupNone


    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Each first attach starts unfiltered, so the groups bar and the list show groupNone.
        selectedGroup = groupNone

        viewState.setGroupsList(groupsList)
        viewState.setSelectedGroup(selectedGroup)

        // Each action identical (===) to effectRewardedAction redraws the current effect's item.
        // Errors are only printed, and the subscription stays in compositeDisposable until
        // onDestroy.
        interactor.actionObservable
                .filter { it === effectRewardedAction }
                .subscribe({
                    viewState.updateItem(currentEffect)
                }, Throwable::printStackTrace)
                .keep(compositeDisposable)

        // Stores the default content order id only when none is saved, so a value already saved is
        // never overwritten.
        if (preferencesManager.contentOrder == null) {
            preferencesManager.contentOrder = AppConfig.DEFAULT_CONTENT_ORDER.id
        }
    }

    /**
     * Runs on every attach, so the premium mark reflects the plan at that moment and the list
     * matches the group already chosen.
     */
    override fun attachView(view: IEffectsView<E, EG>?) {
        super.attachView(view)

        viewState.setShowPremiumMark(planManager.plan.isFree)
        viewState.setEffectsList(getFilteredEffectsList())

        val selectedEffect = currentEffect
        viewState.setSelectedEffect(selectedEffect)
        viewState.setIntensityValue(selectedEffect.intensity)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    /**
     * Вызывается в момент обновления выбранного эффекта
     * @param selectedEffect - текущий выбранный эффект
     */
    protected fun logOnEffectSelected(selectedEffect: E) {
        AnalyticUtil.onEffectClicked(selectedEffect)
    }

    /**
     * Вызывается в момент обновления группы
     * @param selectedGroup - текущая выбранная группа
     */
    protected fun logOnGroupSelected(selectedGroup: EG) {
        AnalyticUtil.onEffectGroupClicked(selectedGroup)
    }

    /**
     * Вызывается в момент старта загрузки ресурсов для эффекта
     * @param effect - эффект
     */
    protected fun logOnResourceDownloadStarted(effect: E) {
        AnalyticUtil.onResourceDownloadStarted(effect)
    }

    /**
     * Вызывается в случае успешной загрузки ресурсов
     * @param effect - эффект
     */
    protected fun logOnResourceDownloadSuccessfullyFinished(effect: E) {
        AnalyticUtil.onResourceDownloadSuccessfullyFinished(effect)
    }

    /**
     * Вызывается в случае неуспешной загрузки ресурсов для эффекта
     * @param effect - эффект
     */
    protected fun logOnResourceDownloadFailed(effect: E, exception: Exception) {
        AnalyticUtil.onResourceDownloadFailed(effect, exception)
    }

    /**
     * Вызывается в случае неуспешной загрузки ресурсов для эффекта из-за отсутствующего интернета
     */
    protected fun logOnDownloadFailedNoInternet() {
        AnalyticUtil.onResourceDownLoadFailedNoInternet()
    }

    /**
     * Вызывается при клике кнопки избранного эффекта
     * @param isFavourite true - означает что эффект добавлен в избранное, false - эффект из группы исключен
     * @param effect - эффект
     */
    protected fun logOnFavouriteButtonClicked(isFavourite: Boolean, effect: E) {
        AnalyticUtil.onFavouriteEffectButtonClicked(isFavourite, effect)
    }

    /**
     * The controls follow needShowEffectControllers, and flip also needs isEffectFlipEnabled. Only
     * a selection from the user logs, scrolls, resets intensity to 1 and replaces currentEffect.
     * Any other call leaves the applied effect and its intensity alone.
     */
    fun onEffectSelected(effect: E, fromUser: Boolean) {
        val isShowEffectControllers = needShowEffectControllers(effect)

        viewState.setFavouriteButtonSelected(favouriteEffectsManager.isFavouriteEffect(effect))
        viewState.setIntensityControlVisibility(isShowEffectControllers)
        viewState.setFlipEffectButtonVisibility(isShowEffectControllers && isEffectFlipEnabled())
        viewState.setFavouriteButtonVisibility(isShowEffectControllers)

        selectedEffect = effect

        if (fromUser) {
            logOnEffectSelected(effect)
            viewState.scrollToSelectedEffect()
            effect.intensity = 1f
            currentEffect = effect
            viewState.setIntensityValue(1f)
        }
    }

    protected abstract fun needShowEffectControllers(effect: E): Boolean

    /**
     * Calls with fromUser false do nothing. Example: currentEffect is in group A and the user
     * picks group B, so isEffectVisible returns false. The list then scrolls to the start and all
     * three controls hide, since the effect is no longer listed.
     */
    fun onGroupSelected(group: EG, fromUser: Boolean) {
        if (fromUser) {
            logOnGroupSelected(group)
            updateGroup(group)

            val selectedEffect = currentEffect

            val isInFilter = isEffectVisible(selectedEffect, selectedGroup)
            val isShowEffectControllers = needShowEffectControllers(selectedEffect) && isInFilter

            if (!isInFilter) {
                viewState.scrollToStart()
            }

            viewState.setIntensityControlVisibility(isShowEffectControllers)
            viewState.setFlipEffectButtonVisibility(isShowEffectControllers && isEffectFlipEnabled())
            viewState.setFavouriteButtonVisibility(isShowEffectControllers)
        }
    }

    fun onErrorDismissed() {
        viewState.setSelectedEffect(currentEffect)
    }

    /**
     * The button is set to the new state before the manager changes. In the favourites group the
     * list is rebuilt, and the controls hide when the effect was removed. In the effect's own
     * group or in groupNone only its item redraws, and any other group gets no further update.
     */
    fun onFavouritesButtonClick() {
        val selectedEffect = currentEffect
        val isFavourite = favouriteEffectsManager.isFavouriteEffect(selectedEffect)

        viewState.setFavouriteButtonSelected(!isFavourite)
        logOnFavouriteButtonClicked(!isFavourite, selectedEffect)

        if (isFavourite) {
            favouriteEffectsManager.removeFromFavouriteEffect(selectedEffect)
        } else {
            favouriteEffectsManager.addToFavouriteEffect(selectedEffect)
        }

        when (selectedGroup) {
            groupFavourites -> {
                updateGroup(selectedGroup)

                viewState.setFavouriteButtonVisibility(!isFavourite)
                viewState.setIntensityControlVisibility(!isFavourite)
                viewState.setFlipEffectButtonVisibility(!isFavourite && isEffectFlipEnabled())
            }
            selectedEffect.group, groupNone -> viewState.updateItem(selectedEffect)
        }
    }

    /**
     * && binds tighter than ||, so the favourites group counts only when the effect is a
     * favourite, while groupNone shows everything.
     */
    private fun isEffectVisible(effect: E, selectedGroup: EG): Boolean {
        return selectedGroup == effect.group ||
                selectedGroup == groupNone ||
                selectedGroup == groupFavourites &&
                favouriteEffectsManager.isFavouriteEffect(effect)
    }

    /**
     * Effects where isNone is true stay in every filtered list, except that favourites returns an
     * empty list when no favourites exist, which lets updateGroup show the description. Example:
     * from [n, a1, b1], where n is a none item, group A gives [n, a1].
     */
    private fun getFilteredEffectsList(): List<E> {
        return when (selectedGroup) {
            groupNone -> effectsList
            groupFavourites -> {
                if (favouriteEffectsManager.hasFavouriteEffects()) {
                    effectsList.filter { favouriteEffectsManager.isFavouriteEffect(it) || isNone(it) }
                } else emptyList()
            }
            else -> effectsList.filter { selectedGroup == it.group || isNone(it) }
        }
    }

    protected abstract fun isNone(effect: E): Boolean

    /**
     * selectedGroup must be set first because getFilteredEffectsList reads it. The favourites
     * description shows only for an empty favourites list, and currentEffect is re-sent after the
     * new list.
     */
    private fun updateGroup(group: EG) {
        selectedGroup = group
        viewState.setSelectedGroup(selectedGroup)
        viewState.scrollGroupsToSelectedItem()

        val filteredEffects = getFilteredEffectsList()
        val isFavouriteDescriptionShowed = group == groupFavourites && filteredEffects.isEmpty()
        viewState.setFavouriteDescriptionVisibility(isFavouriteDescriptionShowed)
        viewState.setEffectsList(filteredEffects)
        viewState.setSelectedEffect(currentEffect)
    }

    open fun onFlipEffectClick() {
        // No-op by default; subclasses supporting flip override this
    }

    /**
     * Implemented by each subclass to apply a new intensity value.
     */
    abstract fun setIntensity(intensity: Float)
}
