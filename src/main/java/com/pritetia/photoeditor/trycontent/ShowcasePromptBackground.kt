/*
 * Tap-target prompt circle background that stretches only the width it passes to the base update.
 */
package com.pritetia.photoeditor.trycontent

import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.CirclePromptBackground

class ShowcasePromptBackground : CirclePromptBackground() {

    override fun update(options: PromptOptions<*>, width: Float, height: Float) {
        // Example: a width of 200 is passed on as 300 with PROMPT_SCALE 1.5, and the height is
        // unchanged.
        super.update(options, width * PROMPT_SCALE, height)
    }

    companion object {
        const val PROMPT_SCALE = 1.5f
    }
}
