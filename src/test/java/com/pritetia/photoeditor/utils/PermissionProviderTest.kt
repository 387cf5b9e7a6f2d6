/*
 * Hosts a bare Fragment in a FragmentActivity so PermissionProvider works on a real, attached
 * fragment. It then checks how the provider reads the storage permission, turns a request result
 * into a PermissionState kept in preferences, and sends the request. Only results under
 * STORAGE_PERMISSION_REQUEST_CODE change the state. On a denial, the rationale flag decides
 * between DENIED and BLOCKED.
 */
package com.pritetia.photoeditor.utils

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionProviderTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val fragment = Fragment().also {
        // commitNow attaches the fragment at once, before the provider is built on it below.
        activity.supportFragmentManager.beginTransaction().add(it, "host").commitNow()
    }
    private val preferences = PreferencesManager(activity.applicationContext)
    private val provider = PermissionProvider(fragment, preferences)

    private val code = PermissionProvider.STORAGE_PERMISSION_REQUEST_CODE
    private val granted = intArrayOf(PackageManager.PERMISSION_GRANTED)
    private val denied = intArrayOf(PackageManager.PERMISSION_DENIED)

    @Test
    fun aGrantedPermissionIsSeenAndRemembered() {
        assertFalse(provider.hasStoragePermission())
        shadowOf(activity.application).grantPermissions(PermissionProvider.STORAGE_PERMISSION)

        assertTrue(provider.hasStoragePermission())
        // isStoragePermissionGranted both answers from the result array and records the state the
        // next line reads.
        assertTrue(provider.isStoragePermissionGranted(code, granted))
        assertEquals(PermissionState.GRANTED, provider.storagePermissionState)
    }

    @Test
    fun aDenialTheSystemStillExplainsCanBeAskedAgain() {
        // While the system still offers a rationale, a denial stays DENIED.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(PermissionProvider.STORAGE_PERMISSION, true)

        assertFalse(provider.isStoragePermissionGranted(code, denied))
        assertEquals(PermissionState.DENIED, provider.storagePermissionState)
    }

    @Test
    fun aDenialWithoutRationaleBlocksThePermission() {
        assertFalse(provider.isStoragePermissionGranted(code, denied))
        // A new provider over the same preferences reads BLOCKED, so the state is stored, not just
        // held by the first provider.
        assertEquals(PermissionState.BLOCKED, PermissionProvider(fragment, preferences).storagePermissionState)
    }

    @Test
    fun aResultOfAnotherRequestChangesNothing() {
        // A result under another request code returns false even with a grant and leaves the state
        // NOT_REQUESTED.
        assertFalse(provider.isStoragePermissionGranted(code + 1, granted))
        assertEquals(PermissionState.NOT_REQUESTED, provider.storagePermissionState)
    }

    @Test
    fun theRequestGoesOutForTheStoragePermission() {
        provider.requestStoragePermission()

        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(PermissionProvider.STORAGE_PERMISSION), request.requestedPermissions.toList())
    }
}
