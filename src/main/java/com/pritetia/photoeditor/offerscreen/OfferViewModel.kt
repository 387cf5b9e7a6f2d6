/*
 * Fields are all null in the placeholder shown before or without prices.
 */
package com.pritetia.photoeditor.offerscreen

class OfferViewModel(
    val discountValue: Int?,
    val price: String?,
    val commonPrice: String?,
    val onGetOfferClick: (() -> Unit)?
)
