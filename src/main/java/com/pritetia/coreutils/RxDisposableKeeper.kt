package com.pritetia.coreutils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class RxDisposableKeeper : IRxDisposableKeeper {

    private val compositeDisposable = CompositeDisposable()
    private val disposablesMap = mutableMapOf<String, Disposable>()

    override fun Disposable.keep() {
        // After releaseDisposables the composite is disposed, so disposables kept later are
        // disposed at once.
        compositeDisposable.add(this)
    }

    override fun Disposable.keep(tag: String) {
        val oldDisposable = disposablesMap[tag]
        oldDisposable?.dispose()

        // The map keeps disposed entries; releasing by tag does not remove the tag.
        disposablesMap[tag] = this
    }

    override fun releaseDisposables() {
        compositeDisposable.dispose()

        for (disposable in disposablesMap.values) {
            disposable.dispose()
        }
    }

    override fun releaseDisposables(tag: String) {
        disposablesMap[tag]?.dispose()
    }
}
