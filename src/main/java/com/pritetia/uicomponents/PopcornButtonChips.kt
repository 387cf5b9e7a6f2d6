/*
 * The chip variant follows the same pattern: it inflates popcorn_button_chip into this view and
 * reads only a text and an icon, with no padding attribute. onFinishInflate sets them on the child
 * ImageView and TextView.
 */
package com.pritetia.uicomponents

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

@Suppress("MemberVisibilityCanBePrivate")
class PopcornButtonChips @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1, defStyleRes: Int = R.style.DefaultPopcornButton)
    : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    val chipText : String?
    val chipIcon : Drawable?

    init {
        LayoutInflater.from(context).inflate(R.layout.popcorn_button_chip, this)

        // Attributes come from the PopcornButtonChips styleable, and the default style resource is
        // shared with PopcornButton. Because defStyleRes is passed as 0, that style does not
        // supply these two values.
        val a = context.obtainStyledAttributes(attrs, R.styleable.PopcornButtonChips, defStyleAttr, 0)
        chipText = a.getString(R.styleable.PopcornButtonChips_text)
        chipIcon = a.getDrawable(R.styleable.PopcornButtonChips_iconRes)
        a.recycle()
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<ImageView>(R.id.icon).apply {
            setImageDrawable(chipIcon)
        }
        findViewById<TextView>(R.id.text).apply {
            text = chipText
        }
    }
}
