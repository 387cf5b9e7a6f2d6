package com.pritetia.photoeditor.utils

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import javax.inject.Inject

/**
 * Asks for the storage permission on behalf of the fragment and remembers the outcome; the
 * fragment hands its permission result back through isStoragePermissionGranted.
 */
class PermissionProvider @Inject constructor(
    private val fragment: Fragment,
    private val preferencesManager: IPreferencesManager
) : IPermissionInfoProvider, IPermissionRequester {

    override val storagePermissionState: PermissionState
        get() = preferencesManager.storagePermissionState

    /**
     * Asks the system each time, because the stored state can be stale, for example after a grant
     * in app settings.
     */
    override fun hasStoragePermission(): Boolean =
        ContextCompat.checkSelfPermission(fragment.requireContext(), STORAGE_PERMISSION) ==
            PackageManager.PERMISSION_GRANTED

    override fun requestStoragePermission() {
        // The result reaches the fragment's onRequestPermissionsResult, which must pass it to
        // isStoragePermissionGranted.
        @Suppress("DEPRECATION")
        fragment.requestPermissions(arrayOf(STORAGE_PERMISSION), STORAGE_PERMISSION_REQUEST_CODE)
    }

    /**
     * A result for another request code is not ours and reads as not granted. A denial after which
     * the system gives no rationale any more is stored as BLOCKED.
     */
    override fun isStoragePermissionGranted(requestCode: Int, grantResults: IntArray): Boolean {
        if (requestCode != STORAGE_PERMISSION_REQUEST_CODE) return false
        // An empty result means the request was interrupted and counts as not granted.
        val isGranted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        preferencesManager.storagePermissionState = when {
            isGranted -> PermissionState.GRANTED
            // Checked only after a denial. True means the user may be asked again. False right
            // after a denial means the system will no longer ask.
            @Suppress("DEPRECATION")
            fragment.shouldShowRequestPermissionRationale(STORAGE_PERMISSION) -> PermissionState.DENIED
            else -> PermissionState.BLOCKED
        }
        return isGranted
    }

    companion object {
        const val STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE
        /**
         * Another request of this fragment using this code would have its result read as the
         * storage result.
         */
        const val STORAGE_PERMISSION_REQUEST_CODE = 1001
    }
}
