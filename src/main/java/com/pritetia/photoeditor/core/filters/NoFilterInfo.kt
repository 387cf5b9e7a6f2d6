package com.pritetia.photoeditor.core.filters

class NoFilterInfo : FilterInfo(
    "None", "0_no_filter_free", ".png", "None", false, false, 0.0f
) {
    override val isNone = true
    /**
     * copy returns this same shared instance instead of a new entry.
     */
    override fun copy(): FilterInfo = this
    // Intensity is pinned to zero: the "no filter" entry ignores any assigned value
    override var intensity: Float = 0.0f
        set(value) {
            field = 0.0f
        }
}
