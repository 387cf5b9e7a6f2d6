package com.pritetia.coreutils

/**
 * Builds an OpenFloatRange from this value to `to`, e.g. `0f open 1f`.
 */
infix fun Float.open(to: Float) =
    OpenFloatRange(this, to)
