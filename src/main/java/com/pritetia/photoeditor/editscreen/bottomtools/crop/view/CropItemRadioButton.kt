/*
 * A selectable crop-preset tile that inflates its icon-and-label layout and reads its name, ratio,
 * icon, mode and rotation settings from XML attributes. The isRotated flag sets the icon angle,
 * the label order and aspectRatio, so one rotate call changes all three. CropRadioGroup calls
 * rotate and reads isRotatable, cropModeType and aspectRatio.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.crop.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.pritetia.photoeditor.R

import java.text.DecimalFormat

private const val ROTATION_ANIMATION_DURATION = 200L
private const val ROTATION_VERTICAL = -90f
private const val ROTATION_HORIZONTAL = 0f

private const val DEFAULT_RATIO = 0f
private val DEFAULT_CROP_MODE = CropModeType.DEFINED_RATIO

class CropItemRadioButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val ratioFormat by lazy { DecimalFormat("#.#") }

    /**
     * Inflating item_crop inside this first initializer puts icon_iv and name_tv in place before
     * the init block below looks them up.
     */
    private val attrsTypedArray = context.theme.obtainStyledAttributes(
        attrs, R.styleable.CropItemRadioButton, 0, 0
    ).also {
        LayoutInflater.from(context).inflate(R.layout.item_crop, this, true)
    }

    private val name by lazy { attrsTypedArray.getString(R.styleable.CropItemRadioButton_name) }
    private val ratioWidth by lazy {
        attrsTypedArray.getFloat(
            R.styleable.CropItemRadioButton_ratio_v, DEFAULT_RATIO
        )
    }
    private val ratioHeight by lazy {
        attrsTypedArray.getFloat(
            R.styleable.CropItemRadioButton_ratio_h, DEFAULT_RATIO
        )
    }

    /**
     * Read at construction, unlike the lazy attributes, because the init block needs it to set the
     * starting icon angle.
     */
    private var isRotated = attrsTypedArray.getBoolean(R.styleable.CropItemRadioButton_rotated, false)

    internal val isRotatable: Boolean by lazy {
        attrsTypedArray.getBoolean(
            R.styleable.CropItemRadioButton_rotatable, false
        )
    }
    internal val cropModeType: CropModeType by lazy {
        CropModeType.fromId(
            attrsTypedArray.getInt(
                R.styleable.CropItemRadioButton_crop_mode_id,
                DEFAULT_CROP_MODE.id
            )
        )
    }

    private val iconRotation: Float
        get() = if (isRotated) ROTATION_VERTICAL else ROTATION_HORIZONTAL

    init {
        val icon = findViewById<ImageView>(R.id.icon_iv)
        icon.rotation = iconRotation
    }

    /**
     * Runs once inflation of this view's XML is finished; it sets the icon and a label in which
     * name takes precedence over the formatted ratio.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    fun rotate() {
        rotate(true)
    }

    /**
     * Width over height, inverted when rotated: ratio_v 4 and ratio_h 3 give about 1.33, or 0.75
     * after one rotate.
     */
    val aspectRatio: Float
        get() = if (!isRotated) ratioWidth / ratioHeight else ratioHeight / ratioWidth

    private fun rotate(animate: Boolean) {
        if(!isRotatable) return
        isRotated = !isRotated
        updateRotation(animate)
    }

    private fun initView() {
        val icon = findViewById<ImageView>(R.id.icon_iv)
        icon.setImageResource(attrsTypedArray.getResourceId(R.styleable.CropItemRadioButton_icon, -1))
        val ratioText = findViewById<TextView>(R.id.name_tv)
        ratioText.text = name ?: ratioString
    }

    private fun updateRotation(animate: Boolean) {
        // With a zero duration the view property animator moves the icon straight to the new
        // angle.
        val duration = if (animate) ROTATION_ANIMATION_DURATION else 0L
        findViewById<ImageView>(R.id.icon_iv).animate().rotation(iconRotation).setDuration(duration)
        val ratioText = findViewById<TextView>(R.id.name_tv)
        // The label is refreshed because ratioString swaps its two numbers when rotated.
        ratioText.text = name ?: ratioString
    }

    private val ratioString: String
        get() {
            // The "#.#" pattern keeps at most one decimal and drops a trailing zero, so 16f and 9f
            // become "16:9", or "9:16" once rotated.
            return ratioFormat.format(ratioWidth).let { vertical ->
                val horizontal = ratioFormat.format(ratioHeight)
                if (!isRotated) {
                    "$vertical:$horizontal"
                } else {
                    "$horizontal:$vertical"
                }
            }
        }
}
