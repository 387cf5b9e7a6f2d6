/*
 * An image view that reports press start and end to one listener and stays selected while pressed.
 * The touch listener is attached after inflation, and addBeforeAfterButtonListener must be called
 * before the first touch, since the listener is lateinit.
 */
package com.pritetia.photoeditor.editscreen.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class BeforeAfterButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val touchListener = object : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isSelected = true
                    beforeAfterButtonListener.onPressStart()
                }
                // Cancel and outside also end the press, so a gesture taken over by a parent does
                // not leave the button selected.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                    isSelected = false
                    beforeAfterButtonListener.onPressEnd()
                }
            }
            // Returning true consumes every event, including unmatched ones, so the view's own
            // click handling never sees them.
            return true
        }
    }

    private lateinit var beforeAfterButtonListener: IBeforeAfterButtonListener

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnTouchListener(touchListener)
    }

    /**
     * This replaces any earlier listener, because only one is kept.
     */
    fun addBeforeAfterButtonListener(listener: IBeforeAfterButtonListener) {
        beforeAfterButtonListener = listener
    }
}
