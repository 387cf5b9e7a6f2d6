/*
 * Keeps at most one crop item selected, like a radio group, by attaching a click handler to each
 * CropItemRadioButton as it is added. Clicking an unselected item selects it; clicking the
 * selected rotatable item flips its orientation. In both cases the optional listener is told.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.crop.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.pritetia.photoeditor.utils.AnalyticUtil

class CropRadioGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var onItemSelectedListener: (selectedItem: CropItemRadioButton) -> Unit

    /**
     * Children inflated from XML also arrive through this addView variant, so preset items
     * declared in a layout get the handler.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child is CropItemRadioButton) {
            child.setOnClickListener {
                // A repeat click on a fixed-ratio item changes nothing and sends no notification.
                if ((it as CropItemRadioButton).isSelected && !it.isRotatable) {
                    return@setOnClickListener
                }
                if (it.isSelected) {
                    it.rotate()
                    AnalyticUtil.onCropRotateClick()
                }
                setAllButtonsToUnselectedState()
                it.isSelected = true
                onItemSelected(it)
            }
        }
        super.addView(child, index, params)
    }

    private fun setAllButtonsToUnselectedState() {
        for (i in 0 until this.childCount) {
            val child = this.getChildAt(i)
            if (child is CropItemRadioButton) {
                child.isSelected = false
            }
        }
    }

    private fun onItemSelected(selectedItem: CropItemRadioButton) {
        // The listener is optional; without this check an unset lateinit would throw on the first
        // click.
        if(!::onItemSelectedListener.isInitialized) return
        onItemSelectedListener(selectedItem)
    }
}
