package com.pritetia.photoeditor.core.baseeffects

import com.pritetia.photoeditor.core.OverlayEffectParams

class NoEffectInfo : EffectInfo(
    "none", "", "", "", "", false, "", "", "none", 0, "", true, false, "", 0.0f, null
) {
    /**
     * copy returns the same instance, so all users share this entry.
     */
    override val isNone = true
    override fun copy(): EffectInfo = this
    // Intensity is pinned to zero: the "no effect" entry ignores any assigned value
    override var intensity: Float = 0.0f
        set(value) {
            field = 0.0f
        }
    /**
     * Params are pinned to null; any assigned value is dropped.
     */
    override var params: OverlayEffectParams? = null
        set(value){
            field = null
        }
}
