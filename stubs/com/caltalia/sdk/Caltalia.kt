// Stand-in for the Caltalia SDK's Caltalia entry point (not a public artifact): it keeps the user id it is given.
package com.caltalia.sdk

/**
 * Holds the user id for the SDK; null until one is given.
 */
object Caltalia {
    @Volatile
    private var userId: String? = null

    @JvmStatic
    fun userId(): String? = userId

    @JvmStatic
    fun updateUserId(userId: String) {
        this.userId = userId
    }
}
