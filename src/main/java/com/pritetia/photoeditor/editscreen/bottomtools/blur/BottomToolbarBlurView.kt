/*
 * Declares the blur toolbar's view calls; type selection is delivered once, while intensity and
 * control visibility are kept and sent again to restored views.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.blur

import com.pritetia.photoeditor.core.BlurType
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface BottomToolbarBlurView : MvpView {

    @OneExecution
    fun selectBlurType(type: BlurType)

    @AddToEndSingle
    fun setBlurIntensity(intensity: Int)

    @AddToEndSingle
    fun showBlurIntensityControl(visible: Boolean)
}
