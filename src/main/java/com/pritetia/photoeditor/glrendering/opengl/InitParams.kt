/*
 * Lists the keys under which InitializationRendererParams stores the texture size and the original
 * image bitmap.
 */
package com.pritetia.photoeditor.glrendering.opengl

enum class InitParams {
    TEXTURE_SIZE, ORIGINAL_IMAGE_BITMAP
}
