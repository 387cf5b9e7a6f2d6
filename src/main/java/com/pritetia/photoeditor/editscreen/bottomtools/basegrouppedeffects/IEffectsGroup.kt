/*
 * Describes an effects group, and the presenter compares groups with == to filter and select
 * effects.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects

import android.content.Context

interface IEffectsGroup {
    val id: String
    fun getDisplayName(cx: Context): String
    val position: Int
    val isNone: Boolean
    val color: Int
}
