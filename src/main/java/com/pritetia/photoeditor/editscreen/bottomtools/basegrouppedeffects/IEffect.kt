/*
 * Describes one effect in a group: its id, group and position, premium and reward flags, effect
 * info, and an intensity the presenter resets to 1 when a user selects it.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects

import android.content.Context

import com.pritetia.photoeditor.core.baseeffects.IEffectInfo

interface IEffect<EG : IEffectsGroup> {
    val id: String
    var intensity: Float
    val group: EG
    val positionInGroup: Int
    val isPremium: Boolean
    val isRewardable: Boolean
    var isReward: Boolean
    val effectInfo: IEffectInfo

    fun getShortName(cx: Context): String
    fun getPosition(considerPremium: Boolean): Int
}
