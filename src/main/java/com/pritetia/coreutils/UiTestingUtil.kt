/*
 * Fakes a slow background task for UI testing. It waits on a background thread, then back on the
 * main thread calls success or error in turn.
 */
package com.pritetia.coreutils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val SLEEP_MS = 2000L

private var callCounter = 0

fun testBackgroundOperation(onSuccess: () -> Unit, onError: () -> Unit, durationMs: Long = SLEEP_MS) {
    GlobalScope.launch(Dispatchers.Main) {
        doSleep(onSuccess, onError, durationMs)
    }
}

// Alternates between success and error on consecutive calls.
private suspend fun doSleep(onSuccess: () -> Unit, onError: () -> Unit, durationMs: Long) {
    sleepInBackground(durationMs)
    if (callCounter % 2 == 0) {
        onSuccess()
    } else {
        onError()
    }
    // The counter goes up only after the callback, so if the callback throws, the next call
    // repeats the same outcome.
    callCounter++
}

private suspend fun sleepInBackground(sleepMs: Long) =
    withContext(Dispatchers.Default) {
        // This blocks a Default pool thread, not the main one.
        Thread.sleep(sleepMs)
    }
