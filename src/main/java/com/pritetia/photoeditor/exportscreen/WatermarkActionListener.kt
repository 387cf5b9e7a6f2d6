/*
 * Holds the two click callbacks for the watermark and its remove action.
 */
package com.pritetia.photoeditor.exportscreen

data class WatermarkActionListener(
	val onRemoveWatermarkClick: () -> Unit,
	val onWatermarkClick: () -> Unit
)
