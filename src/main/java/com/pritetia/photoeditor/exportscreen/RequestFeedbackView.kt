/*
 * Shows a two-step feedback prompt built from XML children: a like click replaces the first step
 * with a second one holding rate and later buttons. Every button click is forwarded to one
 * RequestFeedbackViewListener, which must be set before any button is pressed.
 */
package com.pritetia.photoeditor.exportscreen

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.pritetia.photoeditor.R

class RequestFeedbackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private var listener: RequestFeedbackViewListener? = null

    /**
     * Runs once the XML children exist, so the findViewById lookups in initViews can find them.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
    }

    fun setListener(listener: RequestFeedbackViewListener) {
        this.listener = listener
    }

    private fun initViews() {
        showFirstStep()
        isClickable = false
        // Only the like button changes which step is shown; the other three buttons just notify.
        findViewById<TextView>(R.id.button_like).setOnClickListener {
            showSecondStep()
            getListener().onLikeClicked()
        }
        findViewById<TextView>(R.id.button_not_like).setOnClickListener {
            getListener().onDontLikeClicked()
        }
        findViewById<TextView>(R.id.button_rate).setOnClickListener {
            getListener().onRateClicked()
        }
        findViewById<TextView>(R.id.button_later).setOnClickListener {
            getListener().onLaterClicked()
        }
    }

    private fun showFirstStep() {
        findViewById<View>(R.id.first_step).visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps both steps' layout space reserved, so switching steps
        // does not resize the view.
        findViewById<View>(R.id.second_step).visibility = View.INVISIBLE
    }

    private fun showSecondStep() {
        findViewById<View>(R.id.first_step).visibility = View.INVISIBLE
        findViewById<View>(R.id.second_step).visibility = View.VISIBLE
    }

    // Fails with IllegalStateException when no listener has been set
    private fun getListener(): RequestFeedbackViewListener = checkNotNull(listener)

}
