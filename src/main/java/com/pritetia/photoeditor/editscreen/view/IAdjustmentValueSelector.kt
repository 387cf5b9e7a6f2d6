/*
 * Contract for a control that edits one adjustment's value, with optional callbacks for each
 * change and when changes stop.
 */
package com.pritetia.photoeditor.editscreen.view

import com.pritetia.photoeditor.core.AdjustmentType

interface IAdjustmentValueSelector {

    var selectorMode: AdjustmentType

    var adjustmentValue: Float

    var adjustmentValueChangeListener: ((Float) -> Unit)?

    var adjustmentValueStopChangingListener: ((Float) -> Unit)?
}
