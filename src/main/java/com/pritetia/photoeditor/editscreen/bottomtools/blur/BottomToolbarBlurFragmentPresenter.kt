/*
 * Connects the blur toolbar view with the edit screen and blur interactors. Attaching subscribes
 * to screen states and fills the view with the stored blur type and intensity; the view's clicks
 * set type and intensity through the interactor, while screen states switch the blur gesture
 * listener on or off. The subscription lives in compositeDisposable until detach.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.blur

import com.pritetia.coreutils.keep
import com.pritetia.photoeditor.core.BlurType
import com.pritetia.photoeditor.editscreen.EditScreenState
import com.pritetia.photoeditor.editscreen.IEditScreenInteractor
import com.pritetia.photoeditor.editscreen.di.ImageEditorScope

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import moxy.InjectViewState
import moxy.MvpPresenter

@ImageEditorScope
@InjectViewState
class BottomToolbarBlurFragmentPresenter @Inject constructor(
    private val screenInteractor: IEditScreenInteractor,
    private val interactor: IBottomToolbarBlurInteractor
) : MvpPresenter<BottomToolbarBlurView>() {

    /**
     * Replaced in attachView once disposed, since a disposed CompositeDisposable disposes anything
     * later added to it.
     */
    private var compositeDisposable = CompositeDisposable()

    override fun attachView(view: BottomToolbarBlurView?) {
        super.attachView(view)

        if (compositeDisposable.isDisposed) {
            compositeDisposable = CompositeDisposable()
        }

        screenInteractor.stateObservable.subscribe(::handleScreenState) {
            it.printStackTrace()
        }.keep(compositeDisposable)

        val params = interactor.getBlurParams()

        viewState.selectBlurType(params.type)
        // Stored intensity is divided by PERCENT to get seek bar progress, so 1.0 becomes 100.
        viewState.setBlurIntensity((interactor.getBlurIntensity() / PERCENT).toInt())
    }

    override fun detachView(view: BottomToolbarBlurView?) {
        super.detachView(view)
        compositeDisposable.dispose()
    }

    fun onBlurIntensityChanged(intensity: Int) {
        // The reverse of attachView's scaling: progress 40 is stored as 0.4.
        interactor.changeBlurIntensity(intensity * PERCENT)
    }

    fun onRadialBlurClicked() {
        viewState.showBlurIntensityControl(true)
        interactor.selectBlurType(BlurType.RADIAL)
    }

    fun onTiltShiftBlurClicked() {
        viewState.showBlurIntensityControl(true)
        interactor.selectBlurType(BlurType.LINEAR)
    }

    fun onFullBlurClicked() {
        viewState.showBlurIntensityControl(true)
        interactor.selectBlurType(BlurType.FULL)
    }

    fun onNoneBlurClicked() {
        viewState.showBlurIntensityControl(false)
        interactor.selectBlurType(BlurType.NONE)
    }


    /**
     * The blur gesture listener is added only while the screen is in BLUR state; every other state
     * removes it.
     */
    private fun handleScreenState(state: EditScreenState) {
        val isInBlurMode = state == EditScreenState.BLUR
        val blurGestureListener = interactor.gestureListener

        if (isInBlurMode) {
            screenInteractor.addGestureListener(blurGestureListener)
        } else {
            screenInteractor.removeGestureListener(blurGestureListener)
        }
    }

    companion object {
        private const val PERCENT = 0.01f
    }

}
