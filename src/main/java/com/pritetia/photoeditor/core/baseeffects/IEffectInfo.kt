/*
 * Contract for an effect or filter entry: identity, premium flags, mutable intensity and reward
 * state, and copying.
 */
package com.pritetia.photoeditor.core.baseeffects

interface IEffectInfo {
    val effectId: String
    val groupId: String
    val isPremium: Boolean
    val rewardable: Boolean
    var isReward: Boolean
    var intensity: Float

    fun copy(): IEffectInfo
}
