/*
 * Text view for a group label. Its typeface is rebuilt from the default typeface on every
 * setSelected call: bold when selected, normal when not.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class EffectsGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        val weight = if (selected) Typeface.BOLD else Typeface.NORMAL
        typeface = Typeface.create(Typeface.DEFAULT, weight)
    }
}
