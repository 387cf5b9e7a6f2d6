/*
 * Offer kinds keyed by string id; byId returns null for unknown or null ids.
 */
package com.pritetia.photoeditor.offerscreen

enum class OfferType(val id: String) {
    FROM_PUSH("from_push"),
    DISCOUNT("discount");

    companion object {
        fun byId(id: String?) = values().find { it.id == id }
    }
}
