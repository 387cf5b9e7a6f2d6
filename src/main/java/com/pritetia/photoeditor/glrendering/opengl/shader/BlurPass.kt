/*
 * Names the two blur passes; passBlurPass sends the ordinal, 0 or 1.
 */
package com.pritetia.photoeditor.glrendering.opengl.shader

enum class BlurPass {
    FIRST, SECOND
}
