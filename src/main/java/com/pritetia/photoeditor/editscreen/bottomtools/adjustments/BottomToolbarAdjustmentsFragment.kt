/*
 * Lists six adjustments as a radio group. Picking one asks the presenter to open that adjustment's
 * slider. The presenter also drives the edited marks and a first-use animation. Brightness is
 * clicked once the view is created, so the screen starts on it.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.adjustments

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.core.Adjustment
import com.pritetia.photoeditor.editscreen.bottomtools.adjustments.view.AdjustmentsItemRadioButton
import com.pritetia.photoeditor.uibase.ConstraintLayoutRadioGroup

class BottomToolbarAdjustmentsFragment : BaseBottomToolbarFragment(R.layout.fragment_bottom_tools_adjustments) {

    override fun setAdjustmentChanged(adjustment: Adjustment, changed: Boolean) {
        // The presenter calls this for every Adjustment value. Values with no button here fall
        // into the empty else branch.
        when (adjustment) {
            Adjustment.TEMPERATURE -> requireView().findViewById<AdjustmentsItemRadioButton>(R.id.rb_temperature).showEditedMark(changed)
            Adjustment.BRIGHTNESS -> requireView().findViewById<AdjustmentsItemRadioButton>(R.id.rb_brightness).showEditedMark(changed)
            Adjustment.SATURATION -> requireView().findViewById<AdjustmentsItemRadioButton>(R.id.rb_saturation).showEditedMark(changed)
            Adjustment.FILLLIGHT -> requireView().findViewById<AdjustmentsItemRadioButton>(R.id.rb_lightening).showEditedMark(changed)
            Adjustment.GRAIN -> requireView().findViewById<AdjustmentsItemRadioButton>(R.id.rb_grain).showEditedMark(changed)
            Adjustment.CONTRAST -> requireView().findViewById<AdjustmentsItemRadioButton>(R.id.rb_contrast).showEditedMark(changed)
            else -> {}
        }
    }

    /**
     * The presenter triggers this only on a start when its "adjust used" preference is not yet
     * set.
     */
    override fun showStartAnimation() {
        requireView().findViewById<ConstraintLayoutRadioGroup>(R.id.tools_radio_group).startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_bounce_adjust))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Compares the selected item's id with each button's id. An id that matches no button
        // sends nothing to the presenter.
        requireView().findViewById<ConstraintLayoutRadioGroup>(R.id.tools_radio_group).setOnItemSelectedListener { it ->
            val id = it.id
            if (id == requireView().findViewById<AdjustmentsItemRadioButton>(R.id.rb_brightness).id) {
                presenter.onSettingsSelected(Adjustment.BRIGHTNESS)
            } else if (id == requireView().findViewById<AdjustmentsItemRadioButton>(R.id.rb_contrast).id) {
                presenter.onSettingsSelected(Adjustment.CONTRAST)
            } else if (id == requireView().findViewById<AdjustmentsItemRadioButton>(R.id.rb_saturation).id) {
                presenter.onSettingsSelected(Adjustment.SATURATION)
            } else if (id == requireView().findViewById<AdjustmentsItemRadioButton>(R.id.rb_temperature).id) {
                presenter.onSettingsSelected(Adjustment.TEMPERATURE)
            } else if (id == requireView().findViewById<AdjustmentsItemRadioButton>(R.id.rb_lightening).id) {
                presenter.onSettingsSelected(Adjustment.FILLLIGHT)
            } else if (id == requireView().findViewById<AdjustmentsItemRadioButton>(R.id.rb_grain).id) {
                presenter.onSettingsSelected(Adjustment.GRAIN)
            }
        }

        // Issued after the listener is registered, so any selection event this click produces
        // reaches the presenter. Moving it above the listener would lose that first selection.
        requireView().findViewById<AdjustmentsItemRadioButton>(R.id.rb_brightness).performClick()
    }

}
