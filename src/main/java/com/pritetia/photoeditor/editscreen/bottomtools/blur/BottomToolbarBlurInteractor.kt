/*
 * Turns touch gestures and toolbar choices into blur settings on the image editor. Each gesture
 * handler reads the editor's current blur parameters, changes the fields of the active blur type
 * (radial or linear tilt-shift) and writes them back with setBlurParams. During drags and pinches
 * only temporary deltas and scales are set. onDragEnd and onPinchEnd then add these into the
 * stored centre and size and reset them, so each gesture needs its end call.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.blur

import android.graphics.PointF
import com.pritetia.photoeditor.core.BlurParams
import com.pritetia.photoeditor.core.BlurType
import com.pritetia.photoeditor.core.IImageEditor
import com.pritetia.photoeditor.uibase.BaseGestureListener
import com.pritetia.photoeditor.uibase.IGestureListener
import com.pritetia.photoeditor.utils.AnalyticUtil

class BottomToolbarBlurInteractor(private val imageEditor: IImageEditor) : IBottomToolbarBlurInteractor {

    override val gestureListener = object : BaseGestureListener() {
        // Shifts are stored as deltas, not added to the centre, so each event replaces the
        // previous offset instead of piling onto it; Y is negated because the blur's vertical axis
        // runs opposite to the gesture's.
        override fun onDrag(xShiftPercent: Float, yShiftPercent: Float) {
            val blurParams = imageEditor.blurParams
            when (blurParams.type) {
                BlurType.RADIAL -> {
                    blurParams.radialCenterDeltaX = xShiftPercent
                    blurParams.radialCenterDeltaY = -yShiftPercent
                }
                BlurType.LINEAR -> {
                    blurParams.tiltShiftCenterDeltaX = xShiftPercent
                    blurParams.tiltShiftCenterDeltaY = -yShiftPercent
                }
                else -> {}
            }
            imageEditor.setBlurParams(blurParams)
        }

        // The pinch scale goes to BlurParams, and the radial case also gets the image's aspect
        // ratio; the stored size changes only in onPinchEnd.
        override fun onPinch(scale: Float, center: PointF) {
            val blurParams = imageEditor.blurParams
            when (blurParams.type) {
                BlurType.RADIAL -> {
                    blurParams.calculateRadialScale(scale, imageEditor.imageSize.ratio)
                }
                BlurType.LINEAR -> {
                    blurParams.calculateTiltShiftScale(scale)
                }
                else -> {}
            }
            imageEditor.setBlurParams(blurParams)
        }

        // A tap moves the centre straight to the tapped point; Y is flipped, so a tap 25% from the
        // top gives a centre Y of 0.75.
        override fun onTap(xPositionPercent: Float, yPositionPercent: Float) {
            val blurParams = imageEditor.blurParams
            when (blurParams.type) {
                BlurType.RADIAL -> {
                    blurParams.radialCenterX = xPositionPercent
                    blurParams.radialCenterY = 1f - yPositionPercent
                }
                BlurType.LINEAR -> {
                    blurParams.tiltShiftCenterX = xPositionPercent
                    blurParams.tiltShiftCenterY = 1f - yPositionPercent
                }
                else -> {}
            }
            imageEditor.setBlurParams(blurParams)
            // Analytics fire once per tap, drag end and pinch end, not on each move event.
            AnalyticUtil.onSingleTap()
        }

        // Both radial and tilt-shift deltas are added whatever the type, and a zero delta leaves
        // its centre unchanged; e.g. a centre X of 0.5 with a delta of 0.1 becomes 0.6, and the
        // delta goes back to 0.
        override fun onDragEnd() {
            val blurParams = imageEditor.blurParams

            blurParams.radialCenterX += blurParams.radialCenterDeltaX
            blurParams.radialCenterY += blurParams.radialCenterDeltaY
            blurParams.radialCenterDeltaX = 0f
            blurParams.radialCenterDeltaY = 0f

            blurParams.tiltShiftCenterX += blurParams.tiltShiftCenterDeltaX
            blurParams.tiltShiftCenterY += blurParams.tiltShiftCenterDeltaY
            blurParams.tiltShiftCenterDeltaX = 0f
            blurParams.tiltShiftCenterDeltaY = 0f

            imageEditor.setBlurParams(blurParams)
            AnalyticUtil.onDrag()
        }

        // A radial size of 0.4 with a scale of 1.5 becomes 0.6, and the scale resets to 1 so the
        // next pinch starts from the new size.
        override fun onPinchEnd() {
            val blurParams = imageEditor.blurParams

            blurParams.radialSize *= blurParams.radialScale
            blurParams.radialScale = 1f

            blurParams.tiltShiftSize *= blurParams.tiltShiftScale
            blurParams.tiltShiftScale = 1f
            imageEditor.setBlurParams(blurParams)
            AnalyticUtil.onPinch()
        }
    }

    override fun selectBlurType(blurType: BlurType) {
        val blurParams = imageEditor.blurParams
        blurParams.type = blurType
        imageEditor.setBlurParams(blurParams)
    }

    override fun changeBlurIntensity(intensity: Float) {
        imageEditor.setBlurIntensity(intensity)
    }

    override fun getBlurParams() = imageEditor.blurParams

    override fun getBlurIntensity() = imageEditor.blurParams.intensity
}
