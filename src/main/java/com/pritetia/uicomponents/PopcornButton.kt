/*
 * A compound button: the constructor inflates the popcorn_button layout into this view and reads
 * the text, icon drawable and right icon padding from its XML attributes. onFinishInflate later
 * copies those stored values into the child icon and text views.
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
class PopcornButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1, defStyleRes: Int = R.style.DefaultPopcornButton)
    : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    val buttonText : String?
    val buttonIcon : Drawable?
    val iconPaddingRight : Int

    init {
        LayoutInflater.from(context).inflate(R.layout.popcorn_button, this)

        // Passing 0 as defStyleRes means DefaultPopcornButton reaches only the LinearLayout
        // superclass and never supplies these attribute values.
        val a = context.obtainStyledAttributes(attrs, R.styleable.PopcornButton, defStyleAttr, 0)
        buttonText = a.getString(R.styleable.PopcornButton_text)
        buttonIcon = a.getDrawable(R.styleable.PopcornButton_iconRes)
        iconPaddingRight = a.getDimensionPixelSize(R.styleable.PopcornButton_iconPaddingRight, 0)
        a.recycle()
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        val icon = findViewById<ImageView>(R.id.icon)
        with(icon) {
            setImageDrawable(buttonIcon)
            // Only the right padding is replaced, and it becomes 0 when the attribute is absent;
            // the icon keeps its existing left, top and bottom padding.
            setPadding(paddingLeft, paddingTop, iconPaddingRight, paddingBottom)
        }
        findViewById<TextView>(R.id.text).text = buttonText
    }
}
