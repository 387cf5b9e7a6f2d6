package com.pritetia.photoeditor.offerscreen

/**
 * Type of how the image is cropped
 */
enum class PicCropType {
    LEFT,
    CENTER,
    RIGHT;

    companion object {
        /**
         * Get [PicCropType] by its name, ignoring case
         *
         * @param name name of requesting PicCropType
         *
         * @returns PicCropType with corresponding name or null if no [PicCropType] with matching name found
         */
        fun getByName(name: String?): PicCropType? = values().find {
            it.name.equals(name, ignoreCase = true)
        }
    }
}
