/*
 * String keys for the offer screen's picture, crop type, SKUs and offer values.
 */
package com.pritetia.photoeditor.offerscreen

object OfferConstants {
    const val PIC_CROP_TYPE_KEY = "picCropType"
    const val PICTURE_URL_KEY = "pictureUrl"
    const val COMMON_SKU_KEY = "commonSku"
    const val OFFER_SKU_KEY = "offerSku"
    const val OFFER_KEY = "offer"
}
