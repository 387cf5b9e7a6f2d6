/*
 * A BaseDialog popup that shows a progress bar, a success icon or an error icon together with a
 * message. setup first hides every indicator and clears the text, then assigns mode, whose setter
 * reveals the matching indicator, then sets the message and whether a tap closes the popup. Taps
 * go through a click listener installed after inflation.
 */
package com.pritetia.photoeditor.editscreen.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.uibase.BaseDialog

// popup animation duration (in milliseconds)
internal const val POPUP_ANIMATION_DURATION_MS = 50L

class EditScreenPopup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDialog(context, attrs, defStyleAttr) {

    private var cancelOnTouchOutside = false
    override val animationDurationMs: Long = POPUP_ANIMATION_DURATION_MS

    private var mode: Mode = Mode.PROGRESS
    set(mode) {
        field = mode
        when (mode) {
            Mode.PROGRESS -> {
                val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
                progressBar.visibility = View.VISIBLE
                // Only progress mode sets this background, and no other path resets it.
                setBackgroundResource(R.color.colorDialogShadow)
            }
            Mode.SUCCESS -> {
                val iconOk = findViewById<ImageView>(R.id.icon_ok)
                iconOk.visibility = View.VISIBLE
            }
            Mode.ERROR -> {
                val iconError = findViewById<ImageView>(R.id.icon_error)
                iconError.visibility = View.VISIBLE
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
    }

    fun setup(mode: Mode, @StringRes message: Int, cancelOnTouchOutside: Boolean = false) {
        // Clearing first hides the indicator left by an earlier setup, because the mode setter
        // only turns one on.
        clearView()
        this.mode = mode
        findViewById<TextView>(R.id.message_tv).setText(message)
        this.cancelOnTouchOutside = cancelOnTouchOutside
    }

    private fun initViews() {
        // The listener makes the popup clickable, so taps are consumed even when they do not hide
        // it.
        setOnClickListener {
            if (cancelOnTouchOutside) {
                hide()
            }
        }
    }

    private fun clearView() {
        // INVISIBLE keeps each view's layout space, so the popup keeps its size between modes.
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.icon_ok).visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.icon_error).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.message_tv).text = ""
    }

    enum class Mode {
        PROGRESS,
        SUCCESS,
        ERROR,
    }
}
