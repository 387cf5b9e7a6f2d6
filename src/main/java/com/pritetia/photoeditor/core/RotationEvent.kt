/*
 * Rotations carry signed degrees; flips carry plain codes 0 and 1.
 */
package com.pritetia.photoeditor.core

enum class RotationEvent(val value: Int) {
    ROTATE_IMAGE_LEFT_90(-90),
    ROTATE_IMAGE_RIGHT_90(90),
    ROTATE_IMAGE_FLIP_HORIZONTAL(0),
    ROTATE_IMAGE_FLIP_VERTICAL(1),
}
