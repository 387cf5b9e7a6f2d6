package com.pritetia.photoeditor.utils

/**
 * Keys read from push payload data.
 */
object PushConstants {

    const val PUSH_TYPE = "push_type" // push type key

    // Picture keys
    const val PICTURE_URL_KEY = "pictureUrl"
    /**
     * Goes with PICTURE_URL_KEY to say how the pushed picture is cropped.
     */
    const val PIC_CROP_TYPE_KEY = "picCropType"
}
