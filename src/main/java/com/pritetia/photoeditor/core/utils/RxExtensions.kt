/*
 * Adds a Disposable to a CompositeDisposable, so disposing the container also releases it.
 */
package com.pritetia.photoeditor.core.utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.keep(compositeDisposable: CompositeDisposable) {
    compositeDisposable.add(this)
}
