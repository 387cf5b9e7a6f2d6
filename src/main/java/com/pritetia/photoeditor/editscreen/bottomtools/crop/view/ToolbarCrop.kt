/*
 * Hosts the crop preset strip: it inflates toolbar_crop, turns each selection in the
 * CropRadioGroup into a CropMode for onCropModeSelected and logs the item's tag, and can play a
 * bounce animation on the strip.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.crop.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.utils.AnalyticUtil

class ToolbarCrop @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.toolbar_crop, this, true)
        val cropRadioGroupView = findViewById<CropRadioGroup>(R.id.crop_radio_group)
        // aspectRatio is read after the group has rotated the item, so a repeat click on a
        // rotatable item reports the flipped ratio.
        cropRadioGroupView.onItemSelectedListener = { selectedItem ->
            onCropModeSelected(CropMode(selectedItem.cropModeType, selectedItem.aspectRatio))
            AnalyticUtil.onCropSelected((selectedItem.tag?.toString()))
        }
    }

    /**
     * Must be set before the user picks a preset, because it is called with no initialization
     * check and an unset value throws.
     */
    lateinit var onCropModeSelected: (cropMode: CropMode) -> Unit

    fun startBounceAnimation() {
        val cropRadioGroupView = findViewById<CropRadioGroup>(R.id.crop_radio_group)
        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_bounce_crop)
        cropRadioGroupView.startAnimation(animation)
    }
}
