/*
 * Detaches export-screen work when the screen closes. It unregisters itself and drops the stored
 * plan subscription from the interactor's composite.
 */
package com.pritetia.photoeditor.editscreen

import com.pritetia.photoeditor.uibase.OnCloseListener

import io.reactivex.disposables.Disposable

import kotlin.jvm.internal.Ref

internal class CloseListener(private val handler: PrepareViewBitmapHandler,
                             private val planDisposable: Ref.ObjectRef<Disposable?>
) : OnCloseListener {
    override fun onClose() {
        handler.exportScreenView.removeOnCloseListener(this)
        // The ref is null until the subscription is stored. In RxJava 2, remove also disposes it.
        planDisposable.element?.let { handler.interactor.compositeDisposable.remove(it) }
    }
}
