/*
 * Four states the remove watermark screen can be in.
 */
package com.pritetia.photoeditor.utils

enum class RemoveWatermarkScreenStatus {
    MAIN, WAITING, FAIL, GIFT
}
