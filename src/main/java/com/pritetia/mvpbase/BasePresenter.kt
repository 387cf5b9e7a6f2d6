/*
 * Holds the attached view in a nullable field, so callers check isViewAttached before using it.
 * Registers itself as an observer on whatever lifecycle it is attached to.
 */
package com.pritetia.mvpbase

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

abstract class BasePresenter<V : IBaseContract.View> : LifecycleObserver,
    IBaseContract.Presenter<V> {
    private var currentView: V? = null

    override val view: V?
        get() = currentView

    override val stateBundle: Bundle by lazy { Bundle() }

    override val isViewAttached: Boolean
        get() = view != null

    override fun attachLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    override fun detachLifecycle(lifecycle: Lifecycle) {
        lifecycle.removeObserver(this)
    }

    override fun attachView(view: V) {
        currentView = view
    }

    override fun detachView() {
        currentView = null
    }

    open override fun onPresenterCreated() {
    }

    /**
     * Clears saved state only when it has entries; because stateBundle is lazy, reading it here
     * creates it if it was never used.
     */
    override fun onPresenterDestroy() {
        if (!stateBundle.isEmpty) stateBundle.clear()
    }
}
