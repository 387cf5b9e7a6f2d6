/*
 * Remembers, for each adjustment, the last changed state read from a changes checker, so callers
 * can detect when that state flips.
 */
package com.pritetia.photoeditor.editscreen.bottomtools

import com.pritetia.photoeditor.core.Adjustment

class ImageAdjustmentsStateStorage {
    private val adjustmentsStateMap = LinkedHashMap<Adjustment, Boolean>()
    companion object {
        const val STATE_NOT_CHANGED = false
    }

    init {
        // Every adjustment is seeded here, so the map lookup below never returns null.
        Adjustment.values().forEach {
            adjustmentsStateMap[it] = STATE_NOT_CHANGED
        }
    }

    fun isAdjustmentsStateChanged(changesChecker: ImageToolsChangesChecker): Boolean {
        Adjustment.values().forEach {
            // Only the first differing entry is updated before returning true; if GRAIN and
            // CONTRAST both flipped, one call records one of them and the next call reports the
            // other.
            if (changesChecker.isAdjustmentChanged(it) != adjustmentsStateMap[it]) {
                adjustmentsStateMap[it] = changesChecker.isAdjustmentChanged(it)
                return true
            }
        }
        return false
    }
}
