/*
 * Custom card view that inflates its own layout into itself. After XML inflation, it fills its
 * icon and label from the PaywallCard styleable attributes, which it reads at construction.
 */
package com.pritetia.photoeditor.paywallscreen.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.pritetia.photoeditor.R

class PaywallCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Read once when the view is built, and kept for initView to pull the icon and text from
     * later.
     */
    private val attrsTypedArray: TypedArray =
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PaywallCard,
            0,
            0
        )

    private val text by lazy {
        attrsTypedArray.getString(R.styleable.PaywallCard_paywallCardText)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.item_paywall_card, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // onFinishInflate runs only when the card is inflated from XML, so a card built in code
        // never gets its icon or text.
        initView()
    }

    private fun initView() {
        // A missing icon attribute yields resource id 0.
        findViewById<ImageView>(R.id.icon_iv)
            .setImageResource(attrsTypedArray.getResourceId(R.styleable.PaywallCard_paywallCardIcon, 0))

        // A missing text attribute gives null, which is shown as an empty label.
        findViewById<TextView>(R.id.name_tv).text = text ?: ""
    }
}
