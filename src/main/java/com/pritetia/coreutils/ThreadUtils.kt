/*
 * Builds executors that post work to the calling thread's Looper, or to the main Looper if the
 * caller has none.
 */
package com.pritetia.coreutils

import android.os.Handler
import android.os.Looper

fun getCurrentThreadExecutor(): (() -> Unit) -> Unit {
    val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    return { handler.post { it() } }
}

fun getCurrentThreadDelayedExecutor(): (() -> Unit, Long) -> Unit {
    val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
    return { it, delay -> handler.postDelayed({ it() }, delay) }
}

/**
 * Each read creates a new Handler, so the work goes to the thread that reads the property.
 */
@get:JvmName("currentThreadExecutor")
val currentThreadExecutor: (() -> Unit) -> Unit
    get() = getCurrentThreadExecutor()

@get:JvmName("currentThreadDelayedExecutor")
val currentThreadDelayedExecutor: (() -> Unit, Long) -> Unit
    get() = getCurrentThreadDelayedExecutor()
