/*
 * Adapts SeekBar.OnSeekBarChangeListener to optional lambdas, so a caller supplies only the events
 * it handles. Each override passes its arguments unchanged to the matching lambda, and the default
 * lambdas ignore them.
 */
package com.pritetia.photoeditor.uibase

import android.widget.SeekBar

class BaseOnSeekBarChangeListener(
    private val onProgressChangedF: (SeekBar?, Int, Boolean) -> Unit = { _, _, _ -> },
    private val onStartTrackingTouchF: (SeekBar?) -> Unit = {},
    private val onStopTrackingTouchF: (SeekBar?) -> Unit = {}
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) =
        onProgressChangedF(seekBar, progress, fromUser)

    override fun onStartTrackingTouch(seekBar: SeekBar?) = onStartTrackingTouchF(seekBar)

    override fun onStopTrackingTouch(seekBar: SeekBar?) = onStopTrackingTouchF(seekBar)
}
