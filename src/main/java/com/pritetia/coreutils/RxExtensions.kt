/*
 * Registers the disposable with the composite and returns the same instance, so it can be kept
 * inside a call chain.
 */
package com.pritetia.coreutils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.keep(compositeDisposable: CompositeDisposable): Disposable {
    compositeDisposable.add(this)
    return this
}
