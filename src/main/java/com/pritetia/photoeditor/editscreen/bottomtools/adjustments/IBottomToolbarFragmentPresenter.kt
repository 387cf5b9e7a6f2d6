/*
 * Contract for an adjustments toolbar presenter. It reads and writes one float value per
 * Adjustment, refreshes and reports adjustment state, and exposes an action stream and a changes
 * checker.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.adjustments

import com.pritetia.photoeditor.core.Adjustment
import com.pritetia.photoeditor.editscreen.EditScreenAction
import com.pritetia.photoeditor.editscreen.bottomtools.ImageToolsChangesChecker

import io.reactivex.Observable

interface IBottomToolbarFragmentPresenter {
    fun setParam(adjustment: Adjustment, adjustmentValue: Float)
    fun getParam(adjustment: Adjustment): Float

    fun refreshAdjustmentStateStorage()
    fun onAdjustmentChanged()

    val actionObservable: Observable<EditScreenAction>

    val toolsChangesChecker: ImageToolsChangesChecker
}
