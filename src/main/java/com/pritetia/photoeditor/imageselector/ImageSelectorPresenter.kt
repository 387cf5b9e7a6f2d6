package com.pritetia.photoeditor.imageselector

import com.pritetia.photoeditor.utils.AnalyticUtil
import com.pritetia.photoeditor.utils.IAppSettingsShortcut
import com.pritetia.photoeditor.utils.IPermissionInfoProvider
import com.pritetia.photoeditor.utils.PermissionState
import moxy.MvpPresenter

/**
 * This class is responsible for opening system activity to select images and determines access to
 * the device external storage.
 *
 * @property systemAppSettingsShortcut instance of the class [IAppSettingsShortcut]. Needed for access
 * to [IAppSettingsShortcut.openAppSettings] function.
 */
abstract class ImageSelectorPresenter<V : ImageSelectorContract.View>(
    protected val systemAppSettingsShortcut: IAppSettingsShortcut
) : MvpPresenter<V>(), ImageSelectorContract.Presenter {

    /**
     * Asks the view to open system activity to select images and reports that the gallery
     * screen was opened.
     */
    private fun selectImage() {
        viewState.selectImage()
        AnalyticUtil.onGalleryScreenOpened()
    }

    /**
     * Determine whether there is access to an external storage.
     */
    override fun checkPermission() {
        // The check runs inside the view callback because the provider lives in the fragment; with
        // no view attached, it is deferred until one attaches.
        viewState.withPermissionInfoProvider { permissionProvider ->
            val hasPermission = permissionProvider.hasStoragePermission()
            val permissionState = permissionProvider.storagePermissionState
            // The mode turns on only when permission is missing and blocked; a missing but not
            // blocked permission leaves it off, so it can still be requested.
            viewState.setNoStoragePermissionMode(!hasPermission && permissionState == PermissionState.BLOCKED)
        }
    }

    /**
     * Run when opening an image is requested. If storage permission is available - opens system
     * activity to select images, otherwise requests this permission.
     */
    override fun onOpenImageClick() {
        viewState.withPermissionInfoProvider { permissionProvider ->
            if (permissionProvider.hasStoragePermission()) {
                selectImage()
            } else {
                // This nests a second view command inside the first one, so the request also waits
                // for an attached view.
                viewState.withPermissionRequester { permissionRequester ->
                    permissionRequester.requestStoragePermission()
                }
            }
        }
    }

    /**
     * Run if it was pressed on the OPEN SYSTEM APP SETTINGS button.
     */
    override fun onOpenSystemAppSettingsClick() {
        systemAppSettingsShortcut.openAppSettings()
        // The arguments are a fixed pair of flags, set here for the settings route.
        AnalyticUtil.onRequestPermission(true, true)
    }

    /**
     * Runs on results return for the given permission request, requestCode argument and it's used as identifier this permissions request.
     * @param [requestCode] Request code for permission.
     * @param [grantResults] Response results to a permission gate, be it success or failure.
     */
    override fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        viewState.withPermissionInfoProvider { permissionProvider ->
            val success =
                permissionProvider.isStoragePermissionGranted(requestCode, grantResults)
            // Logged before branching, so both granted and denied outcomes are reported.
            AnalyticUtil.onRequestPermission(success, false)
            if (success) {
                selectImage()
            } else {
                val permissionState = permissionProvider.storagePermissionState
                // On denial the mode is set explicitly, so a plain refusal turns it off and a
                // blocked state turns it on.
                viewState.setNoStoragePermissionMode(permissionState == PermissionState.BLOCKED)
            }
        }
    }
}
