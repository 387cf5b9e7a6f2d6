/*
 * LinearLayout that serves as a BaseCustomRadioGroup, reporting selection through
 * onItemSelectedListener. Every child added through addView goes to doBeforeAddView before it is
 * attached.
 */
package com.pritetia.photoeditor.uibase

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

class LinearLayoutRadioGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
: LinearLayout(context, attrs, defStyleAttr), BaseCustomRadioGroup {

    /**
     * This property's JVM setter and the function below share a name and an erased parameter type,
     * so the function takes another JVM name.
     */
    override var onItemSelectedListener: ((BaseCustomRadioButton) -> Unit)? = null

    /**
     * Setter in call form, as the paywall calls it.
     */
    @JvmName("setOnItemSelectedListenerFunction")
    fun setOnItemSelectedListener(listener: (BaseCustomRadioButton) -> Unit) {
        onItemSelectedListener = listener
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        doBeforeAddView(child, this)
        super.addView(child, index, params)
    }
}
