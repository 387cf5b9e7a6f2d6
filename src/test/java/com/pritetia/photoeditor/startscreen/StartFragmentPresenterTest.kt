package com.pritetia.photoeditor.startscreen

import android.content.pm.PackageManager
import android.net.Uri
import com.pritetia.photoeditor.fakeOf
import com.pritetia.photoeditor.utils.IPermissionInfoProvider
import com.pritetia.photoeditor.utils.IPermissionRequester
import com.pritetia.photoeditor.utils.IPlanManager
import com.pritetia.photoeditor.utils.PermissionState
import com.pritetia.photoeditor.utils.Plan
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start screen's storage permission rules, driven through its contract: the no-access mode is
 * for a missing permission that the system has blocked, and opening an image asks for the
 * permission when it is missing.
 */
@RunWith(RobolectricTestRunner::class)
class StartFragmentPresenterTest {

    private var granted = false
    private var permissionState = PermissionState.NOT_REQUESTED
    private var permissionRequests = 0

    private val permissionsManager = object : IPermissionsManager {
        override fun permissionInfoProvider(): IPermissionInfoProvider = fakeOf { name, args ->
            when (name) {
                "hasStoragePermission" -> granted
                "getStoragePermissionState" -> permissionState
                "isStoragePermissionGranted" ->
                    (args[1] as IntArray).firstOrNull() == PackageManager.PERMISSION_GRANTED
                else -> null
            }
        }

        override fun permissionRequester(): IPermissionRequester = fakeOf { name, _ ->
            if (name == "requestStoragePermission") permissionRequests++
            null
        }
    }

    private val planManager: IPlanManager = fakeOf { name, _ ->
        when (name) {
            "getPlan" -> Plan.FREE
            "onPlanObtained" -> Observable.never<Plan>()
            else -> null
        }
    }

    private val view = RecordingView()

    private val presenter = StartFragmentPresenter(
        fakeOf(), planManager, fakeOf(), fakeOf(), permissionsManager, fakeOf()
    ).apply { attachView(view) }

    @Test
    fun noAccessModeIsForABlockedPermissionOnly() {
        permissionState = PermissionState.BLOCKED
        presenter.checkPermission()
        assertEquals(true, view.noStoragePermissionMode)

        permissionState = PermissionState.NOT_REQUESTED
        presenter.checkPermission()
        assertEquals(false, view.noStoragePermissionMode)
    }

    @Test
    fun openingAnImageSelectsItWhenGrantedAndAsksForThePermissionOtherwise() {
        granted = true
        presenter.onOpenImageClick()
        assertEquals(1, view.selectImageCalls)
        assertEquals(0, permissionRequests)

        granted = false
        presenter.onOpenImageClick()
        assertEquals(1, view.selectImageCalls)
        assertEquals(1, permissionRequests)
    }

    @Test
    fun aGrantSelectsTheImageAndABlockingDenialShowsTheNoAccessMode() {
        presenter.onRequestPermissionsResult(1, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(1, view.selectImageCalls)

        permissionState = PermissionState.BLOCKED
        presenter.onRequestPermissionsResult(1, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(1, view.selectImageCalls)
        assertEquals(true, view.noStoragePermissionMode)
    }

    private class RecordingView : StartFragmentContract.View {
        var noStoragePermissionMode: Boolean? = null
        var selectImageCalls = 0

        override fun setNoStoragePermissionMode(turnOn: Boolean, startAnimationDelay: Long) {
            noStoragePermissionMode = turnOn
        }

        override fun selectImage() {
            selectImageCalls++
        }

        override fun editImage(uri: Uri) {}
        override fun openAppSettings() {}
        override fun setPaywallButtonVisibility(visible: Boolean) {}
        override fun setInterstitialAdButtonVisibility(visible: Boolean) {}
        override fun openPaywall() {}
        override fun openOnboarding() {}
        override fun openLoadingAdDialog() {}
        override fun closeLoadingAdDialog() {}
    }
}
