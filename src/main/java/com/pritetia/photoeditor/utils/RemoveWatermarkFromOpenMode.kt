/*
 * Three origins from which the remove watermark flow can be opened.
 */
package com.pritetia.photoeditor.utils

enum class RemoveWatermarkFromOpenMode {
    EXPORT_SCREEN_PREVIEW, EXPORT_SCREEN_LINK, MAIN_SCREEN
}
