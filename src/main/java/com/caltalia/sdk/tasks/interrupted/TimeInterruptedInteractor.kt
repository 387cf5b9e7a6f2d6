package com.caltalia.sdk.tasks.interrupted

/**
 * Gives the delay in milliseconds before the next attempt of an interrupted task.
 */
internal interface TimeInterruptedInteractor {
    fun calculate(count: Int): Long
}
