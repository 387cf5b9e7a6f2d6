/*
 * Holds one presenter for as long as the ViewModel lives, so it survives owner recreation;
 * onCleared ends it.
 */
package com.pritetia.mvpbase

import androidx.lifecycle.ViewModel

class BaseViewModel<V : IBaseContract.View, P : IBaseContract.Presenter<V>> : ViewModel() {

    private var presenter: P? = null

    // Only the first presenter is kept
    internal fun setPresenter(presenter: P) {
        if (this.presenter == null) this.presenter = presenter
    }

    internal fun getPresenter(): P? = presenter

    override fun onCleared() {
        super.onCleared()
        // Lets the presenter clear its state before the reference is dropped.
        presenter!!.onPresenterDestroy()
        presenter = null
    }
}
