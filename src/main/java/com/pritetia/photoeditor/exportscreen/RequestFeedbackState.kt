/*
 * Steps of a feedback request: first step, like or dislike branch, finished.
 */
package com.pritetia.photoeditor.exportscreen

enum class RequestFeedbackState {
    FINISHED, FIRST_STEP, SECOND_STEP_LIKE, SECOND_STEP_DONT_LIKE
}
