/*
 * A lock dialog with one try action, whose message text is chosen from the base class's effect
 * type each time it is shown.
 */
package com.pritetia.photoeditor.editscreen.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.EffectType

class SuperPremiumLockDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePremiumLockDialog(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * It is a no-op by default, and the click handler reads it at click time, so a later
     * assignment takes effect.
     */
    var onTryClicked: () -> Unit = {}

    override fun show(animate: Boolean, displayingTimeMs: Long, onHidden: () -> Unit) {
        super.show(animate, displayingTimeMs, onHidden)
        // The layout editor skips the text setup. Otherwise FILTER and TEXTURE get their own alert
        // strings, and EFFECT gets the overlay alert.
        if (isInEditMode) return

        when (mode) {
            EffectType.FILTER -> {
                findViewById<TextView>(R.id.super_premium_dialog_text)
                    .setText(R.string.super_premium_filter_alert)
            }
            EffectType.TEXTURE -> {
                findViewById<TextView>(R.id.super_premium_dialog_text)
                    .setText(R.string.super_premium_texture_alert)
            }
            EffectType.EFFECT -> {
                findViewById<TextView>(R.id.super_premium_dialog_text)
                    .setText(R.string.super_premium_overlay_alert)
            }
        }
    }

    override fun initViews() {
        findViewById<TextView>(R.id.popup_next_button).setOnClickListener { onTryClicked() }
    }
}
