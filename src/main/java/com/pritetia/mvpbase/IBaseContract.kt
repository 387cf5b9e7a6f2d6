package com.pritetia.mvpbase

import android.os.Bundle
import androidx.lifecycle.Lifecycle

interface IBaseContract {

    interface View

    /**
     * A presenter may outlive several views; view is null whenever none is attached.
     */
    interface Presenter<V : View> {

        /**
         * Current view that attached to presenter
         */
        val view: V?

        /**
         * Bundle for keeping presenter state, cleared when the presenter is destroyed
         */
        val stateBundle: Bundle

        /**
         * Same as "view != null"
         */
        val isViewAttached: Boolean

        /**
         * Instead of constructor, called only once when the presenter is first created,
         * providing here init logic code
         * Override to use!
         */
        fun onPresenterCreated()

        /**
         * Called once when the owning ViewModel is cleared
         * Override to use!
         */
        fun onPresenterDestroy()

        /**
         * Attach lifecycle and view links for further using
         * in order to avoid calling null object
         */

        fun attachLifecycle(lifecycle: Lifecycle)

        /**
         * Replaces any current view; a second call without detachView overwrites the reference.
         */
        fun attachView(view: V)

        /**
         * Detach lifecycle and view links
         */

        fun detachLifecycle(lifecycle: Lifecycle)

        /**
         * Must pair with attachView when the view is destroyed, otherwise the presenter keeps the
         * old view alive.
         */
        fun detachView()
    }
}
