/*
 * Two callbacks that mark the start and end of a press.
 */
package com.pritetia.photoeditor.editscreen.view

interface IBeforeAfterButtonListener {

    fun onPressStart()

    fun onPressEnd()
}
