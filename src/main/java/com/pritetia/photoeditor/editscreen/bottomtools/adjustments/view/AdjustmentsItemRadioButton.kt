package com.pritetia.photoeditor.editscreen.bottomtools.adjustments.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.uibase.BaseCustomRadioButton

class AdjustmentsItemRadioButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomRadioButton(context, attrs, defStyleAttr) {

    /**
     * The order matters: the layout is set first, then the attributes and the styleable are set,
     * and initView comes last.
     */
    init {
        initLayoutResId(R.layout.item_adjustments)
        // When the view is built from code there is no AttributeSet, so attribute setup is
        // skipped.
        if (attrs != null) {
            initAttrs(attrs)
        }
        initStyleable(R.styleable.AdjustmentsItemRadioButton)
        initView()
    }

    override fun initAttributes() {

    }

    override fun bindViews() {
        // Index 0 of the styled attributes supplies the icon resource, with -1 as the fallback id.
        // Index 1 supplies the label text.
        findViewById<ImageView>(R.id.b_icon).setImageResource(a!!.getResourceId(0, -1))
        findViewById<TextView>(R.id.b_text).text = a!!.getString(1)
    }

    override fun populateViews() {

    }

    fun showEditedMark(show: Boolean) {
        // INVISIBLE keeps the dot's space, so the item's layout does not shift when the mark is
        // toggled.
        findViewById<ImageView>(R.id.e_point).visibility = if (show) View.VISIBLE else View.INVISIBLE
    }
}
