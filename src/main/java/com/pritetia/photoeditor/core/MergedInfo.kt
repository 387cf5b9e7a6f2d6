/*
 * Accumulates crop, rotation and flip state across successive image settings. Until isMergeApplied
 * is set, each call copies the preview transform outright; afterwards it composes onto the stored
 * values. Crop only ever becomes true here.
 */
package com.pritetia.photoeditor.core

import com.pritetia.photoeditor.core.utils.normalizeRotationDegrees

/**
 * Contains all information that is applied from previous ImageSettings to current
 */
data class MergedInfo(
    var isCropped: Boolean = false,
    var rotation: Int = 0,
    var isFlipHorizontal: Boolean = false,
    var isFlipVertical: Boolean = false,
    var isMergeApplied: Boolean = false
) {

    /**
     * Copies all important values from [settings] to this merged information
     */
    fun fromImageSettings(settings: IImageSettings) {
        val previewTransform = settings.previewTransform
        // A later uncropped settings object never clears an earlier crop.
        if (previewTransform.isCropped) {
            isCropped = previewTransform.isCropped
        }
        if (!isMergeApplied) {
            rotation = previewTransform.rotation
            isFlipHorizontal = previewTransform.isFlipHorizontal
            isFlipVertical = previewTransform.isFlipVertical
        } else {
            // Rotations add before normalizing, e.g. 270 + 180 passes 450 to
            // normalizeRotationDegrees; each flip toggles, so two flips cancel.
            if (previewTransform.rotation != 0)
                rotation = normalizeRotationDegrees(rotation + previewTransform.rotation)
            if (previewTransform.isFlipHorizontal)
                isFlipHorizontal = !isFlipHorizontal
            if (previewTransform.isFlipVertical)
                isFlipVertical = !isFlipVertical
        }
    }
}
