/*
 * Crop modes keyed by integer id; fromId throws for an id with no constant.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.crop.view

enum class CropModeType(val id: Int) {
    ORIGINAL(0),
    FREE(1),
    DEFINED_RATIO(2);

    companion object {
        private val map = values().associateBy(CropModeType::id)
        fun fromId(id: Int) = map[id]!!
    }
}
