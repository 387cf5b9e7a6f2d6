/*
 * Preset kinds, parsed from their names while ignoring case; an unknown name makes first throw
 * NoSuchElementException.
 */
package com.pritetia.photoeditor.trycontent

enum class PresetType(val type: String) {
    SINGLE("single"),
    GROUP("group"),
    COMBO("combo");

    companion object {
        fun getTypeOf(name: String): PresetType =
            PresetType.values().first { it.type.equals(name, true) }
    }
}
