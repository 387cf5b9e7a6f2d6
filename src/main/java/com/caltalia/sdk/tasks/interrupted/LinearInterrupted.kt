/*
 * Gives a linearly growing value: count 0 yields 5000, count 2 yields 15000.
 */
package com.caltalia.sdk.tasks.interrupted

internal class LinearInterrupted : TimeInterruptedInteractor {

    override fun calculate(count: Int): Long = (count + 1) * STEP

    companion object {
        private const val STEP: Long = 5000
    }
}
