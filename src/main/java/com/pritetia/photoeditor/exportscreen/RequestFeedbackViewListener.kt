/*
 * Callbacks for the four buttons of the feedback prompt view.
 */
package com.pritetia.photoeditor.exportscreen

interface RequestFeedbackViewListener {

    fun onLikeClicked()

    fun onDontLikeClicked()

    fun onRateClicked()

    fun onLaterClicked()

}
