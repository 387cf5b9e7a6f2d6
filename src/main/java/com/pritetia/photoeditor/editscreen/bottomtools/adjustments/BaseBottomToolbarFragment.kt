/*
 * Shows a value slider for whichever adjustment the presenter opens and sends slider changes back
 * to that presenter. The presenter is taken from the app's injector. Subclasses supply a layout
 * that must contain tool_settings_container.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.adjustments

import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.pritetia.mvpbase.BaseFragment
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.core.Adjustment
import com.pritetia.photoeditor.editscreen.view.IAdjustmentValueSelector
import com.pritetia.photoeditor.utils.AnalyticUtil

abstract class BaseBottomToolbarFragment(@LayoutRes contentLayoutId: Int) :
        BaseFragment<BottomToolbarFragmentContract.View, BottomToolbarFragmentContract.Presenter>(contentLayoutId),
        BottomToolbarFragmentContract.View {

    override fun openSettings(adjustment: Adjustment, adjustmentValue: Float) {
        val adjustmentType = adjustment.adjustmentType
        val toolsContainer = requireView().findViewById<FrameLayout>(R.id.tool_settings_container)
        // Clearing the container first keeps only one settings panel, and so only one live slider,
        // at a time.
        toolsContainer.removeAllViews()
        layoutInflater.inflate(R.layout.toolbar_parameter_settings, toolsContainer, true)

        // The cast throws ClassCastException if the inflated seekbar view does not implement
        // IAdjustmentValueSelector.
        val toolsSeekBar = toolsContainer.findViewById<View>(com.pritetia.mobile.picverse.R.id.seekbar) as IAdjustmentValueSelector
        toolsSeekBar.selectorMode = adjustmentType
        toolsSeekBar.adjustmentValue = adjustmentValue
        // Each value change goes straight to presenter.setParam, so the edit applies while
        // dragging.
        toolsSeekBar.adjustmentValueChangeListener = { value: Float ->
            presenter.setParam(adjustment, value)
        }
        // Analytics is reported once per finished gesture, not on every value.
        toolsSeekBar.adjustmentValueStopChangingListener = {
            AnalyticUtil.onParamChanged()
        }
    }

    override fun initPresenter(): BottomToolbarFragmentContract.Presenter {
        return App.getInstance().injector.imageEditorComponent.bottomToolbarFragmentPresenter
    }
}
