package com.pritetia.coreutils

import io.reactivex.disposables.Disposable

interface IRxDisposableKeeper {

    fun Disposable.keep()

    /**
     * Keeping a disposable under a tag replaces whatever was kept before under that tag.
     */
    fun Disposable.keep(tag: String)

    fun releaseDisposables()

    fun releaseDisposables(tag: String)
}
