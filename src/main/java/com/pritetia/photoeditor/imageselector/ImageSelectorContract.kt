/*
 * Declares the MVP contract for picking an image behind storage permission: the presenter reacts
 * to clicks and permission results, while the view opens the picker, lends permission helpers
 * through callbacks and toggles a no-permission mode.
 */
package com.pritetia.photoeditor.imageselector

import android.net.Uri
import com.pritetia.photoeditor.utils.IPermissionInfoProvider
import com.pritetia.photoeditor.utils.IPermissionRequester
import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution

interface ImageSelectorContract {
    /**
     * Each view command runs once and is not replayed when a view reattaches.
     */
    @OneExecution
    interface View : MvpView {
        fun selectImage()

        fun withPermissionInfoProvider(function: (IPermissionInfoProvider) -> Unit)
        fun withPermissionRequester(function: (IPermissionRequester) -> Unit)

        fun setNoStoragePermissionMode(turnOn: Boolean)
    }

    interface Presenter {
        fun onOpenImageClick()

        fun onOpenSystemAppSettingsClick()

        fun checkPermission()

        fun onImageSelected(uri: Uri)

        fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray)
    }
}
