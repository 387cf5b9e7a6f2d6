/*
 * Pairs a crop mode with the aspect ratio to apply.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.crop.view

data class CropMode(val type: CropModeType, val aspectRatio: Float)
