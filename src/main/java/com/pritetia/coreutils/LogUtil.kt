/*
 * Debug logging under the tag TESTLOG, including FloatBuffer contents printed two values per line.
 */
package com.pritetia.coreutils

import android.util.Log
import java.nio.FloatBuffer

fun log(text: String): Int = Log.d("TESTLOG", text)

fun log(floatBuffer: FloatBuffer) {
    log("-----------")
    val iterations = floatBuffer.capacity() / 2
    var i = 0
    while (i < iterations) {
        log("${floatBuffer.get()} ${floatBuffer.get()}")
        i++
    }
    log("-----------")
    // Resets the position to zero for the next reader.
    floatBuffer.clear()
}
