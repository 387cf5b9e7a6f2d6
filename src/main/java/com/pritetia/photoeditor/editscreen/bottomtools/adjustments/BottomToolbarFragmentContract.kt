/*
 * MVP contract between the adjustments toolbar view and its presenter. The presenter also carries
 * the IBottomToolbarFragmentPresenter members.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.adjustments

import com.pritetia.mvpbase.IBaseContract
import com.pritetia.photoeditor.core.Adjustment

interface BottomToolbarFragmentContract {

    interface Presenter : IBaseContract.Presenter<View>, IBottomToolbarFragmentPresenter {
        fun onSettingsSelected(adjustment: Adjustment)
    }

    interface View : IBaseContract.View {
        fun showStartAnimation()
        fun openSettings(adjustment: Adjustment, adjustmentValue: Float)
        fun setAdjustmentChanged(adjustment: Adjustment, changed: Boolean)
    }
}
