/*
 * Holds dimensions plus their ratio, computed once at construction; 4 wtoh 3 has ratio about 1.33.
 */
package com.pritetia.coreutils

data class Size(val width: Int, val height: Int) {
    val ratio = calcRatio(this)
}

infix fun Int.wtoh(that: Int) = Size(this, that)
