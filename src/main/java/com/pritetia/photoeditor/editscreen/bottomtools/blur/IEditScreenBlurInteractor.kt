/*
 * Declares the calls blur tools make on the edit screen for tooltip, painting and mask-highlight
 * state, preview zoom and locking.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.blur

import com.pritetia.photoeditor.editscreen.IEditScreenInteractor

interface IEditScreenBlurInteractor: IEditScreenInteractor {

   fun setBlurEraserTooltipVisible(visible: Boolean)
   fun setBlurPaintingState(isPainting: Boolean)
   fun setBlurMaskHighlight(isHighlighted: Boolean)
   fun clearPreviewZoom()
   fun lockPreviewWithLoader(lock: Boolean)
}
