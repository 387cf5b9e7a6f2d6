package com.pritetia.coreutils

data class OpenFloatRange(val from: Float, val to: Float) {

    operator fun contains(num: Float): Boolean {
        // Both ends excluded: from and to themselves are not contained.
        return from < num && num < to
    }

}
