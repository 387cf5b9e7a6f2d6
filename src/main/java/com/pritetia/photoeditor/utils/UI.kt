package com.pritetia.photoeditor.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs blocks on the main thread: `UI()` is created on any thread and called like a function.
 */
class UI {
    private val handler = Handler(Looper.getMainLooper())

    operator fun invoke(block: () -> Unit) {
        // post always queues the block, even when called on the main thread, so it never runs
        // inline.
        handler.post(block)
    }
}
