/*
 * Filter entry that Moshi builds from JSON, where the field names "group" and "premium" map onto
 * the constructor. Its id comes from the file name, and copies carry the current intensity.
 */
package com.pritetia.photoeditor.core.filters

import com.pritetia.photoeditor.core.baseeffects.IEffectInfo
import com.squareup.moshi.Json

open class FilterInfo(
    @Json(name = "group") override val groupId: String,
    val name: String,
    val extension: String,
    val path: String,
    @Json(name = "premium") private val premium: Boolean,
    override val rewardable: Boolean,
    override var intensity: Float = 1.0f,
    override var isReward: Boolean = false
) : IEffectInfo {

    // Strips the numeric order prefix and the trailing tag from the file name
    override val effectId: String = name.replace("(^[0-9]+_)|(_[a-zA-Z]+$)".toRegex(), "")

    override val isPremium: Boolean
        get() = true

    /**
     * Equality checks only groupId and name, so two entries that differ just in intensity or
     * reward state compare equal.
     */
    override fun equals(otherObj: Any?): Boolean {
        val other = otherObj as? FilterInfo
        return other != null && groupId == other.groupId && name == other.name
    }

    override fun copy(): FilterInfo =
        FilterInfo(
            groupId, name, extension, path, isPremium, rewardable, intensity
        )

    open val isNone: Boolean = false
}
