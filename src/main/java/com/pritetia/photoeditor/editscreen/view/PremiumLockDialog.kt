/*
 * A lock dialog with two actions, buying premium or applying for free. Both button labels are
 * chosen from the base class's effect type each time the dialog is shown.
 */
package com.pritetia.photoeditor.editscreen.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.EffectType

class PremiumLockDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePremiumLockDialog(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Both callbacks default to no-ops. The click handlers in initViews read these properties on
     * each click, so they can be reassigned at any time.
     */
    var onBuyPremiumClicked: () -> Unit = {}
    var onApplyFreeClicked: () -> Unit = {}

    override fun show(animate: Boolean, displayingTimeMs: Long, onHidden: () -> Unit) {
        super.show(animate, displayingTimeMs, onHidden)
        // The base show runs first. In the layout editor the method stops there and skips the
        // label setup.
        if (isInEditMode) return

        // Each EffectType branch sets a matching pair of labels. For example, TEXTURE gives the
        // apply-free-texture and get-premium-textures strings.
        when (mode) {
            EffectType.FILTER -> {
                findViewById<TextView>(R.id.apply_free_button)
                    .setText(R.string.premium_content_apply_free_filter)
                findViewById<TextView>(R.id.get_premium_button)
                    .setText(R.string.premium_content_get_premium_filters)
            }
            EffectType.TEXTURE -> {
                findViewById<TextView>(R.id.apply_free_button)
                    .setText(R.string.premium_content_apply_free_texture)
                findViewById<TextView>(R.id.get_premium_button)
                    .setText(R.string.premium_content_get_premium_textures)
            }
            EffectType.EFFECT -> {
                findViewById<TextView>(R.id.apply_free_button)
                    .setText(R.string.premium_content_apply_free_effect)
                findViewById<TextView>(R.id.get_premium_button)
                    .setText(R.string.premium_content_get_premium_effects)
            }
        }
    }

    override fun initViews() {
        findViewById<TextView>(R.id.get_premium_button).setOnClickListener { onBuyPremiumClicked() }
        findViewById<TextView>(R.id.apply_free_button).setOnClickListener { onApplyFreeClicked() }
    }
}
