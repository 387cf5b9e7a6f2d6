/*
 * Sharpness panel of the adjustments toolbar, with one radio item. Once the view exists it
 * attaches a selection listener that reports SHARPEN to the presenter and then clicks that item.
 * It shows or hides the item's edited mark when setAdjustmentChanged is called.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.adjustments

import android.os.Bundle
import android.view.View

import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.core.Adjustment
import com.pritetia.photoeditor.editscreen.bottomtools.adjustments.view.AdjustmentsItemRadioButton
import com.pritetia.photoeditor.uibase.ConstraintLayoutRadioGroup

class BottomToolbarSharpnessFragment :
    BaseBottomToolbarFragment(R.layout.fragment_bottom_tools_sharpness) {

    // Adjustment

    override fun setAdjustmentChanged(adjustment: Adjustment, changed: Boolean) {
        // Only SHARPEN has an item in this layout, so any other adjustment is ignored.
        when (adjustment) {
            Adjustment.SHARPEN -> {
                requireView().findViewById<AdjustmentsItemRadioButton>(R.id.rb_sharpen)
                        .showEditedMark(changed)
            }
            else -> {
            }
        }
    }

    // Lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ConstraintLayoutRadioGroup>(
            R.id.tools_radio_group
        ).setOnItemSelectedListener {
            // The selected view's id is compared with the sharpen button's id, which is looked up
            // again on each selection.
            when (it.id) {
                requireView().findViewById<AdjustmentsItemRadioButton>(
                    R.id.rb_sharpen
                ).id -> {
                    presenter.onSettingsSelected(Adjustment.SHARPEN)
                }
            }
        }
        // This click comes after the listener is attached, so any selection it causes reaches the
        // presenter.
        requireView().findViewById<AdjustmentsItemRadioButton>(R.id.rb_sharpen).performClick()
    }

    override fun showStartAnimation() {
    }

}
