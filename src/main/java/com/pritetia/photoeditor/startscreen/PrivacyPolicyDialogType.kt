/*
 * Privacy policy dialog variants: none, with a close button, or without one.
 */
package com.pritetia.photoeditor.startscreen

enum class PrivacyPolicyDialogType {
    NONE, WITH_CLOSE_BUTTON, WITHOUT_CLOSE_BUTTON
}
