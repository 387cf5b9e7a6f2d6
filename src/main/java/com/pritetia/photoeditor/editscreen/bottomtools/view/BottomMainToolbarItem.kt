/*
 * Implements a bottom toolbar button that inflates its own layout and takes its icon and label
 * from the BottomMainToolbarItemButton styled attributes. The attributes are obtained in init but
 * applied only in onFinishInflate, which runs after the view is inflated from XML. Callers toggle
 * the badge and the edited mark afterwards.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.pritetia.photoeditor.R

class BottomMainToolbarItem @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
	
	private val attrsTypedArray: TypedArray
	
	init {
		LayoutInflater.from(context).inflate(R.layout.item_main_bottom_tools, this, true)
		attrsTypedArray = context.theme.obtainStyledAttributes(
				attrs,
				R.styleable.BottomMainToolbarItemButton,
				0,
				0
		)
	}
	
	override fun onFinishInflate() {
		super.onFinishInflate()
		initView()
	}
	
	fun showNewBadge() {
		findViewById<ImageView>(R.id.b_badge).visibility = View.VISIBLE
	}
	
	fun showEditedMark(show: Boolean) {
		findViewById<ImageView>(R.id.e_point).visibility = if (show) View.VISIBLE else View.INVISIBLE
	}
	
	private fun initView() {
		// Indices 0 and 1 are positions within the styleable, so they follow its attribute order.
		// A missing icon gives -1 as the resource id.
		findViewById<ImageView>(R.id.b_icon).setImageResource(attrsTypedArray.getResourceId(0, -1))
		findViewById<TextView>(R.id.b_text).text = attrsTypedArray.getString(1)
	}
}
