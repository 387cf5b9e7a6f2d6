/*
 * Lists eight anchor points for placing an image on the canvas and maps a text name to one of
 * them, falling back to LEFT_CENTER for unknown names.
 */
package com.pritetia.photoeditor.core.baseeffects

/**
 * Точка привязки изображения к канвасу.
 */
enum class BindingType {
    LEFT_CENTER,
    TOP_CENTER,
    RIGHT_CENTER,
    BOTTOM_CENTER,
    TOP_RIGHT,
    TOP_LEFT,
    BOTTOM_RIGHT,
    BOTTOM_LEFT;

    companion object {
        val DEFAULT = LEFT_CENTER

        fun getBindingType(name: String): BindingType {
            // The match ignores case, so "top_left" yields TOP_LEFT, while a name that matches no
            // case yields DEFAULT rather than throwing.
            return values().find { it.name.equals(name, ignoreCase = true) } ?: DEFAULT
        }
    }
}
