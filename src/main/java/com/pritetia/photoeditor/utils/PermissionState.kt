package com.pritetia.photoeditor.utils

/**
 * Outcome of the last storage permission request, stored by id. BLOCKED means the user denied it
 * and the system no longer shows the request, so only the app settings can grant it.
 */
enum class PermissionState(val id: Int) {
    /**
     * Ids are persisted, so changing one makes stored values read as another state.
     */
    NOT_REQUESTED(0),
    GRANTED(1),
    DENIED(2),
    BLOCKED(3);

    companion object {
        /**
         * An unknown id reads as NOT_REQUESTED.
         */
        fun fromId(id: Int): PermissionState = values().find { it.id == id } ?: NOT_REQUESTED
    }
}
