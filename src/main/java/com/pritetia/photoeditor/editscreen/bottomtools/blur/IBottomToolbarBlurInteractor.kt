/*
 * Lists what the blur toolbar uses: a gesture listener for the image, setters for type and
 * intensity, and reads of the current settings.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.blur

import com.pritetia.photoeditor.core.BlurParams
import com.pritetia.photoeditor.core.BlurType
import com.pritetia.photoeditor.uibase.IGestureListener

interface IBottomToolbarBlurInteractor {

    val gestureListener: IGestureListener

    fun changeBlurIntensity(intensity: Float)

    fun selectBlurType(blurType: BlurType)

    fun getBlurParams(): BlurParams

    fun getBlurIntensity(): Float
}
