package com.pritetia.photoeditor.utils

/**
 * Usage counters and the rules built on them: when to ask for feedback and when the user counts
 * as active.
 */
interface IUserInfoManager {
    fun isActiveUser(): Boolean

    val installReferrer: String

    /**
     * Whether the request feedback pane is due now.
     */
    val needToShowRequestFeedbackPane: Boolean

    /**
     * Counters only go up here. clearSavesCountForActiveUser is the only reset listed.
     */
    fun incrementAppStartsCounter()

    fun incrementExportScreenOpenedCounter()

    fun incrementSavesCounter()

    fun needShowActiveUserDialog(): Boolean

    fun muteActiveUserDialog()

    fun incrementSavesCounterForActiveUserIfNeed()

    fun clearSavesCountForActiveUser()

    fun setDontNeedToShowRequestFeedbackPane()
}
