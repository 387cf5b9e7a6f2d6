package com.pritetia.photoeditor.uibase

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

/**
 * Base view of the items of a [BaseCustomRadioGroup]. A subclass calls in its init block
 * [initLayoutResId], [initAttrs] (when it has attributes), [initStyleable] and then [initView],
 * which inflates the layout into this view, reads the styled attributes into [a] and calls
 * [initAttributes], [bindViews] and [populateViews] in that order.
 */
abstract class BaseCustomRadioButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These three hold the values given by the init calls until initView uses them.
     */
    @LayoutRes
    private var layoutResId = 0
    private var attrs: AttributeSet? = null
    private var styleable: IntArray? = null

    /**
     * Styled attributes of this view while initView runs; null when the view has no attributes
     * and after initView, which recycles them.
     */
    protected var a: TypedArray? = null

    /**
     * Set by the radio group. It is the view's selected state, which the children follow, so
     * their state drawables show the selected item.
     */
    var selected: Boolean
        get() = isSelected
        /**
         * A plain setter would compile to setSelected(boolean) and clash with View.setSelected;
         * the JVM name avoids that.
         */
        @JvmName("setSelectedItem")
        set(value) {
            isSelected = value
        }

    protected fun initLayoutResId(@LayoutRes layoutResId: Int) {
        this.layoutResId = layoutResId
    }

    protected fun initAttrs(attrs: AttributeSet) {
        this.attrs = attrs
    }

    protected fun initStyleable(styleable: IntArray) {
        this.styleable = styleable
    }

    protected fun initView() {
        // attachToRoot is true, so the layout's root becomes a child of this FrameLayout.
        LayoutInflater.from(context).inflate(layoutResId, this, true)
        val attrs = attrs
        val styleable = styleable
        // Without both attrs and a styleable there is nothing to read, and a stays null.
        a = if (attrs != null && styleable != null) context.obtainStyledAttributes(attrs, styleable) else null
        initAttributes()
        bindViews()
        populateViews()
        // Recycled after populateViews, so a can only be used inside the three callbacks.
        a?.recycle()
        a = null
    }

    /**
     * Reads the subclass's own values from [a].
     */
    protected abstract fun initAttributes()

    /**
     * Finds the inflated child views and fills them from [a].
     */
    protected abstract fun bindViews()

    /**
     * Fills the views with data that does not come from the attributes.
     */
    protected abstract fun populateViews()
}
