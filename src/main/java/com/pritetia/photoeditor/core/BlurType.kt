/*
 * Blur modes. isNone is true for exactly NONE and DEFAULT.
 */
package com.pritetia.photoeditor.core

enum class BlurType(val isNone: Boolean) {
    NONE(true),
    FULL(false),
    RADIAL(false),
    LINEAR(false),
    DEFAULT(true),
    MANUAL(false)
}
