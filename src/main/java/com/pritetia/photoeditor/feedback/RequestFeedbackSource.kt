/*
 * Names where a feedback request came from, each with a text id.
 */
package com.pritetia.photoeditor.feedback

enum class RequestFeedbackSource(val id: String) {
    START_SCREEN("start screen"),
    EXPORT("export")
}
