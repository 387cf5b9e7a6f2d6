/*
 * Shows the blur tool's bottom toolbar, a radio group of blur types plus an intensity seek bar,
 * and passes the user's choices to BottomToolbarBlurFragmentPresenter. The presenter answers
 * through the BottomToolbarBlurView methods, which pick a type's button, move the seek bar or hide
 * it. Views are looked up with requireView on every use, so these methods only work while the
 * fragment's view exists.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.blur

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.core.BlurType
import com.pritetia.photoeditor.editscreen.bottomtools.adjustments.view.AdjustmentsItemRadioButton
import com.pritetia.photoeditor.editscreen.view.AdjustmentValueSelector
import com.pritetia.photoeditor.uibase.BaseOnSeekBarChangeListener
import com.pritetia.photoeditor.uibase.ConstraintLayoutRadioGroup

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class BottomToolbarBlurFragment : MvpAppCompatFragment(),
    BottomToolbarBlurView {

    @InjectPresenter
    lateinit var presenter: BottomToolbarBlurFragmentPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bottom_tools_blur, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The selected item's id is matched against each button's id in turn; an id that matches
        // none of the four buttons is ignored.
        requireView().findViewById<ConstraintLayoutRadioGroup>(R.id.tools_radio_group).setOnItemSelectedListener {
            when (it.id) {
                requireView().findViewById<AdjustmentsItemRadioButton>(R.id.rb_none).id -> presenter.onNoneBlurClicked()
                requireView().findViewById<AdjustmentsItemRadioButton>(R.id.rb_radial).id -> presenter.onRadialBlurClicked()
                requireView().findViewById<AdjustmentsItemRadioButton>(R.id.rb_tilt_shift).id -> presenter.onTiltShiftBlurClicked()
                requireView().findViewById<AdjustmentsItemRadioButton>(R.id.rb_full).id -> presenter.onFullBlurClicked()
            }
        }

        // Only changes flagged fromUser reach the presenter; changes reported without that flag
        // are dropped here.
        requireView().findViewById<AdjustmentValueSelector>(R.id.seekbar).setOnSeekBarChangeListener(
            BaseOnSeekBarChangeListener({ _, progress, fromUser ->
                if (fromUser) {
                    presenter.onBlurIntensityChanged(progress)
                }
            })
        )
    }

    /**
     * The tilt-shift button stands for BlurType.LINEAR, and any type not listed, RADIAL among
     * them, falls to the radial button. The choice goes through performClick, the button's click
     * handling, rather than just marking it checked.
     */
    override fun selectBlurType(type: BlurType) {
        when (type) {
            BlurType.NONE -> requireView().findViewById<AdjustmentsItemRadioButton>(R.id.rb_none).performClick()
            BlurType.LINEAR -> requireView().findViewById<AdjustmentsItemRadioButton>(R.id.rb_tilt_shift).performClick()
            BlurType.FULL -> requireView().findViewById<AdjustmentsItemRadioButton>(R.id.rb_full).performClick()
            else -> requireView().findViewById<AdjustmentsItemRadioButton>(R.id.rb_radial).performClick()
        }
    }

    override fun setBlurIntensity(intensity: Int) {
        requireView().findViewById<AdjustmentValueSelector>(R.id.seekbar).setProgress(intensity)
    }

    override fun showBlurIntensityControl(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the seek bar's layout space while it is hidden for NONE
        // blur.
        requireView().findViewById<AdjustmentValueSelector>(R.id.seekbar).visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Moxy calls this to obtain the presenter, which comes from the app injector's image editor
     * component instead of being constructed here.
     */
    @ProvidePresenter
    fun providePresenter(): BottomToolbarBlurFragmentPresenter
            = App.instance.injector.imageEditorComponent.bottomToolbarBlurFragmentPresenter
}
