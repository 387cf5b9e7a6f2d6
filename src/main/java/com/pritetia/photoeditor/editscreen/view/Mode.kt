/*
 * A mode enum whose only two constants are MAIN and TOOL.
 */
package com.pritetia.photoeditor.editscreen.view

enum class Mode {
    MAIN,
    TOOL
}
