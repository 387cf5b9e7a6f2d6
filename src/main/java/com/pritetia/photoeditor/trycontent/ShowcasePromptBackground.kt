package com.pritetia.photoeditor.trycontent

import n.a.a.a.q.d_2
import n.a.a.a.q.g.a

class ShowcasePromptBackground : a() {

    /**
     * Widens the background to 1.5 times the given width, e.g. 200 becomes 300; height is
     * unchanged.
     */
    override fun update(options: d_2<*>, width: Float, height: Float) {
        super.update(options, width * PROMPT_SCALE, height)
    }

    companion object {
        const val PROMPT_SCALE = 1.5f
    }
}
