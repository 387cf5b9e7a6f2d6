/*
 * Reports storage permission status, both current and from a request's result array.
 */
package com.pritetia.photoeditor.utils

interface IPermissionInfoProvider {
    val storagePermissionState: PermissionState
    fun hasStoragePermission(): Boolean
    fun isStoragePermissionGranted(requestCode: Int, grantResults: IntArray): Boolean
}
