/*
 * Decides when to show the feedback request pane and the active-user dialog, using counters and
 * flags kept in the injected preferences manager. Callers bump the app-start, save and
 * export-screen counters through the increment methods, and the getters read those values back.
 * The active-user check uses its own save count, separate from the general saves counter, and that
 * count can be reset to zero. Muting the dialog and turning off the pane are written to
 * preferences.
 */
package com.pritetia.photoeditor.utils

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserInfoManager @Inject constructor(
    private val preferencesManager: IPreferencesManager
    ) : IUserInfoManager{

    companion object{
        private const val SAVES_REQUIRED_TO_REQUEST_FEEDBACK = 4
        private const val APP_STARTS_REQUIRED_TO_REQUEST_FEEDBACK = 4
        private const val SHOW_REQUEST_FEEDBACK_PERIOD = 3

        private const val AWARD_ACTIVE_USER_STATUS_SAVES_NUMBER = 3
    }

    private fun getSavesCountForActiveUser() = preferencesManager.getSavesCountForActiveUser()
    private fun setSavesCountForActiveUser(value:Int) {
        preferencesManager.setSavesCountForActiveUser(value)
    }

    override fun isActiveUser(): Boolean {
        return getSavesCountForActiveUser() >= AWARD_ACTIVE_USER_STATUS_SAVES_NUMBER
    }

    override val installReferrer: String get() {
        return preferencesManager.installReferrer
    }

    /**
     * Reading this property can write state. The first time both gates pass, the current
     * export-screen count is stored as the start point. The pane then shows at that count and on
     * every third export-screen open after it, e.g. a stored 5 gives true at 5, 8 and 11.
     */
    override val needToShowRequestFeedbackPane: Boolean get() {
        if(!preferencesManager.needToShowRequestFeedbackPane)return false
        // Either four app starts or four saves is enough to pass this gate.
        if(preferencesManager.appStartsCounter < APP_STARTS_REQUIRED_TO_REQUEST_FEEDBACK
            && preferencesManager.savesCounter < SAVES_REQUIRED_TO_REQUEST_FEEDBACK){
            return false
        }
        if(preferencesManager.firstTimeRequestFeedbackPaneShown == PreferencesManager.FIRST_TIME_REQUEST_FEEDBACK_PANE_SHOWN_UNDEFINED){
            preferencesManager.firstTimeRequestFeedbackPaneShown = preferencesManager.exportScreenOpenCounter
        }
        return (preferencesManager.exportScreenOpenCounter - preferencesManager.firstTimeRequestFeedbackPaneShown) % SHOW_REQUEST_FEEDBACK_PERIOD == 0
    }

    override fun incrementAppStartsCounter(){
        preferencesManager.incrementAppStartCounter()
    }

    override fun incrementExportScreenOpenedCounter() {
        preferencesManager.incrementExportScreenOpenedCounter()
    }

    override fun incrementSavesCounter(){
        preferencesManager.incrementSavesCounter()
    }

    override fun needShowActiveUserDialog(): Boolean {
        return  isActiveUser() && !preferencesManager.getActiveUsersDialogMuted()
    }
    override fun muteActiveUserDialog() {
        preferencesManager.setActiveUsersDialogMuted(true)
    }

    /**
     * Counting pauses while the dialog is due (three or more saves and not muted), and resumes
     * once the dialog is muted.
     */
    override fun incrementSavesCounterForActiveUserIfNeed(){
        if(needShowActiveUserDialog()) return
        setSavesCountForActiveUser(getSavesCountForActiveUser() + 1)
    }

    override fun clearSavesCountForActiveUser() {
        setSavesCountForActiveUser(0)
    }

    override fun setDontNeedToShowRequestFeedbackPane() {
        preferencesManager.needToShowRequestFeedbackPane = false
    }
}
