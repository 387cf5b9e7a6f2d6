/*
 * Kinds of push, told apart by launch URL; the id is the value sent to analytics.
 */
package com.pritetia.photoeditor.utils

enum class PushType(val id: String) {
    IN_APP("in_app"),
    LINK("link")
}
