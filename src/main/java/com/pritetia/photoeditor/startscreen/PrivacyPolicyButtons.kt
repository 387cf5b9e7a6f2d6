/*
 * Names the two privacy policy buttons: accept and read more.
 */
package com.pritetia.photoeditor.startscreen

enum class PrivacyPolicyButtons {
    ACCEPT,
    READ_MORE
}
