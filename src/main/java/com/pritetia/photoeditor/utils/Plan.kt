package com.pritetia.photoeditor.utils

/**
 * The user's plan as billing reports it: FREE until an active purchase is found.
 */
enum class Plan(val planName: String) {
    FREE("free"),
    PURCHASED("purchased");

    val isFree: Boolean
        get() = this == FREE

    /**
     * Every plan other than FREE counts as premium, including any entry added later.
     */
    val isPremium: Boolean
        get() = !isFree
}
