/*
 * Overlay blend modes, each carrying a numeric id.
 */
package com.pritetia.photoeditor.core.baseeffects

enum class OverlayType(val id: Int) {
    NORMAL(0),
    SCREEN(1),
    MULTIPLY(2);

    companion object {
        val DEFAULT = SCREEN
        /**
         * Matches case-insensitively, so "multiply" yields MULTIPLY, while any unknown name,
         * including an empty one, falls back to SCREEN.
         */
        fun getOverlayType(name: String): OverlayType {
            for (type in values()) {
                if (type.name.equals(name, ignoreCase = true)) return type
            }
            return DEFAULT
        }
    }
}
