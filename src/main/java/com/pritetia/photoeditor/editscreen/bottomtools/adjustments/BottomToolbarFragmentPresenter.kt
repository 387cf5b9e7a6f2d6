/*
 * Links the toolbar view to the editor state. Members such as getParam, toolsChangesChecker,
 * actionObservable and refreshAdjustmentStateStorage come from the delegate. Between ON_START and
 * ON_STOP it listens to edit actions. On ADJUSTMENT_STATE_CHANGED it updates every adjustment's
 * edited mark.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.adjustments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.pritetia.coreutils.keep
import com.pritetia.mvpbase.BasePresenter
import com.pritetia.photoeditor.core.Adjustment
import com.pritetia.photoeditor.editscreen.EditScreenAction
import com.pritetia.photoeditor.utils.IPreferencesManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class BottomToolbarFragmentPresenter(presenterDelegate: IBottomToolbarFragmentPresenter,
                                      private val preferencesManager: IPreferencesManager) :
        BasePresenter<BottomToolbarFragmentContract.View>(),
        BottomToolbarFragmentContract.Presenter,
        IBottomToolbarFragmentPresenter by presenterDelegate {

    /**
     * Created in onStart. An ON_STOP arriving before any ON_START would throw
     * UninitializedPropertyAccessException here.
     */
    private lateinit var compositeDisposable: CompositeDisposable


    public override fun onSettingsSelected(adjustment: Adjustment) {
        if (!isViewAttached) {
            return
        }
        // The slider opens at the adjustment's current value read from the delegate.
        view?.openSettings(adjustment, getParam(adjustment))
    }

    private fun handleAction(action: EditScreenAction) {
        if (!isViewAttached) {
            return
        }

        when (action) {
            EditScreenAction.ADJUSTMENT_STATE_CHANGED -> {
                val changesChecker = toolsChangesChecker
                // Walks every Adjustment value. For example, with six buttons, any extra enum
                // values are ignored by the view.
                for (adjustment in Adjustment.values()) {
                    view?.setAdjustmentChanged(adjustment, changesChecker.isAdjustmentChanged(adjustment))
                }
            }
            else -> {}
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        if (!preferencesManager.isAdjustUsed) {
            view?.showStartAnimation()
            // Setting the flag right after the animation limits it to the first start for as long
            // as the preference keeps the value.
            preferencesManager.isAdjustUsed = true
        }

        // A fresh container is needed on each start, because the one disposed in onStop disposes
        // anything added to it later.
        compositeDisposable = CompositeDisposable()
        // Errors are only printed. An error also ends the subscription until the next start.
        actionObservable.subscribe(Consumer { action -> handleAction(action) }, Consumer { it.printStackTrace() }).keep(compositeDisposable)
        // Runs after subscribing, so any action these calls emit synchronously reaches
        // handleAction and refreshes the marks.
        refreshAdjustmentStateStorage()
        onAdjustmentChanged()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        // Stops action delivery, so no view calls happen while the fragment is stopped.
        compositeDisposable.dispose()
    }
}
