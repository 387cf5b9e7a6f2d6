/*
 * Maps a zoom gesture to its id, usable as a plain function.
 */
package com.pritetia.photoeditor.utils

internal object GesturesStringMapper : (ZoomGesture) -> String {
    override fun invoke(gesture: ZoomGesture): String {
        return gesture.id
    }
}
