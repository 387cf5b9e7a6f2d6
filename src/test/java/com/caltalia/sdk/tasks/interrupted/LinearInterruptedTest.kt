/*
 * Checks the delay LinearInterrupted gives per attempt; the asserted values fit 5000 ms times
 * (attempt + 1), so the first attempt already waits 5000 ms.
 */
package com.caltalia.sdk.tasks.interrupted

import org.junit.Assert.assertEquals
import org.junit.Test

class LinearInterruptedTest {

    @Test
    fun delayGrowsLinearlyFromTheZeroBasedAttempt() {
        val interrupted: TimeInterruptedInteractor = LinearInterrupted()
        assertEquals(5000L, interrupted.calculate(0))
        // Attempt 2 is the third attempt: 5000 × 3 = 15000.
        assertEquals(15000L, interrupted.calculate(2))
    }
}
