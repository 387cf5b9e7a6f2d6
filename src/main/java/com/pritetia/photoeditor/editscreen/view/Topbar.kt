/*
 * A frame view that inflates the edit-screen top bar into itself and shows either its main bar or
 * its tool bar; setMode stores the mode and reapplies visibility, and init applies the default
 * MAIN mode right after inflation.
 */
package com.pritetia.photoeditor.editscreen.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.pritetia.photoeditor.R

class Topbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var mode = Mode.MAIN

    fun setMode(mode: Mode) {
        this.mode = mode
        updateUi()
    }

    init {
        // updateUi must run after this inflate, because it finds both bars by id inside the
        // inflated layout.
        LayoutInflater.from(context).inflate(R.layout.topbar_edit_screen, this, true)
        updateUi()
    }

    /**
     * The hidden bar is made INVISIBLE, not GONE, so it keeps its place in layout while the other
     * bar is shown.
     */
    private fun updateUi() {
        when (mode) {
            Mode.MAIN -> {
                findViewById<FrameLayout>(R.id.topbar_main).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.topbar_tool).visibility = View.INVISIBLE
            }
            Mode.TOOL -> {
                findViewById<FrameLayout>(R.id.topbar_tool).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.topbar_main).visibility = View.INVISIBLE
            }
        }
    }
}
