/*
 * Range excluding both ends; 1f open 2f contains 1.5f but not 1f.
 */
package com.pritetia.coreutils

data class OpenFloatRange(val from: Float, val to: Float) {

    operator fun contains(num: Float): Boolean {
        return from < num && num < to
    }

}

infix fun Float.open(to: Float) =
    OpenFloatRange(this, to)
