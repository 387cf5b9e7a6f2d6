/*
 * Drives Play Core in-app flexible updates. startUpdateFlowIfNeed is the entry point: it prompts
 * at most once per calendar day and skips when an update is already downloaded. When an update is
 * available it records today's date and starts the flow, registering a listener that shows a
 * restart snackbar once the download finishes. The host activity must forward results to onResult,
 * which logs the outcome and drops the listener on a non-OK result. checkDownloadedUpdates
 * re-shows the snackbar for a download that finished earlier; isUpdateDownloaded and
 * installStateUpdatedListener are shared across these paths.
 */
package com.pritetia.photoeditor.utils

import android.app.Activity
import android.content.Context

import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.TaskExecutors

import com.pritetia.photoeditor.R

import java.time.LocalDate
import java.time.format.DateTimeFormatter

class AppUpdater(
        appContext: Context,
        private val preferencesManager: IPreferencesManager
) {
    private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(appContext)
    private var installStateUpdatedListener: InstallStateUpdatedListener? = null
    /**
     * Set on a DOWNLOADED status and cleared when the user taps restart; while true,
     * startUpdateFlowIfNeed starts no new flow.
     */
    private var isUpdateDownloaded = false

    /**
     * Only a success result is handled, so a failed query or an unavailable update calls nothing;
     * the type passed is always FLEXIBLE.
     */
    private fun checkUpdate(onUpdateAvailable: ((Int) -> Unit)) {
        appUpdateManager.appUpdateInfo.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                onUpdateAvailable.invoke(AppUpdateType.FLEXIBLE)
            }
        }
    }

    /**
     * The snackbar is indefinite, so it stays until the user taps restart, which calls
     * completeUpdate to install the downloaded update.
     */
    private fun popupSnackbarForCompleteUpdate(activity: ComponentActivity) {
        Snackbar.make(
                activity.findViewById(android.R.id.content),
                activity.getString(R.string.update_has_been_downloaded),
                Snackbar.LENGTH_INDEFINITE,
        ).setAction(
                activity.getString(R.string.restart)
        ) { v ->
            isUpdateDownloaded = false
            appUpdateManager.completeUpdate()
        }.apply {
            setActionTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
            show()
        }
    }

    private fun startUpdateFlow(activity: ComponentActivity, appUpdateType: Int) {
        // Update info is fetched again here because startUpdateFlowForResult needs a current
        // AppUpdateInfo.
        appUpdateManager.appUpdateInfo.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { appUpdateInfo ->
            installStateUpdatedListener = InstallStateUpdatedListener { state ->
                when (state.installStatus()) {
                    InstallStatus.DOWNLOADED -> {
                        isUpdateDownloaded = true
                        popupSnackbarForCompleteUpdate(activity)
                    }
                    InstallStatus.DOWNLOADING,
                    InstallStatus.PENDING,
                    InstallStatus.INSTALLING,
                    InstallStatus.REQUIRES_UI_INTENT -> {}
                    // End states unregister the listener through the field it was stored in, then
                    // clear the field so no stale listener is kept.
                    InstallStatus.UNKNOWN,
                    InstallStatus.FAILED,
                    InstallStatus.INSTALLED,
                    InstallStatus.CANCELED
                    -> {
                        installStateUpdatedListener?.let(appUpdateManager::unregisterListener)
                        installStateUpdatedListener = null
                    }
                }
            }
            // Registered before the flow starts so no install status from this flow is missed.
            installStateUpdatedListener?.let(appUpdateManager::registerListener)

            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    appUpdateType,
                    activity,
                    APP_UPDATE_REQUEST_CODE
            )

            AnalyticUtil.onUpdateDialogOpened(appUpdateType)
        }
    }

    fun checkDownloadedUpdates(activity: ComponentActivity) {
        appUpdateManager.appUpdateInfo.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                isUpdateDownloaded = true
                popupSnackbarForCompleteUpdate(activity)
            }
        }
    }

    private fun cacheUpdateRequestDate() {
        // Stored as an ISO date string, which wasLastUpdateRequestToday parses back with the same
        // formatter.
        val currentDate = LocalDate.now().format(DateTimeFormatter.ISO_DATE)
        preferencesManager.setLastAppUpdateRequestDate(currentDate)
    }

    /**
     * True only when a stored date exists and equals today's date; a stored yesterday or no stored
     * value gives false. A malformed string would make LocalDate.parse throw.
     */
    private fun wasLastUpdateRequestToday(): Boolean {
        var result = false

        val lastRequestDate: String? =
            preferencesManager.getLastAppUpdateRequestDate()
        if (lastRequestDate != null) {
            val requestDate = LocalDate.parse(lastRequestDate, DateTimeFormatter.ISO_DATE)
            result = requestDate.isEqual(LocalDate.now())
        }

        return result
    }

    fun onResult(requestCode: Int, resultCode: Int) {
        // Results with any other request code belong to other flows and are ignored.
        if (requestCode != APP_UPDATE_REQUEST_CODE) return

        val result = when (resultCode) {
            Activity.RESULT_OK -> Result.UPDATE
            Activity.RESULT_CANCELED -> Result.CANCELED
            ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> Result.FAILED
            else -> Result.UNKNOWN
        }
        AnalyticUtil.onUpdateDialogClosed(result)

        // After RESULT_OK the listener stays registered so it can still catch DOWNLOADED and show
        // the snackbar.
        if (resultCode != Activity.RESULT_OK) {
            installStateUpdatedListener?.let(appUpdateManager::unregisterListener)
            installStateUpdatedListener = null
        }
    }

    fun startUpdateFlowIfNeed(activity: ComponentActivity) {
        // The date is cached only inside the callback, so a day with no available update does not
        // use up that day's prompt.
        if (!wasLastUpdateRequestToday() && !isUpdateDownloaded) {
            checkUpdate { appUpdateType ->
                cacheUpdateRequestDate()
                startUpdateFlow(activity, appUpdateType)
            }
        }
    }

    enum class Result {
        CANCELED,
        FAILED,
        UPDATE,
        UNKNOWN,
    }

    companion object {
        /**
         * Passed to startUpdateFlowForResult and matched in onResult to pick out this flow's
         * result.
         */
        const val APP_UPDATE_REQUEST_CODE = 15345
    }
}
