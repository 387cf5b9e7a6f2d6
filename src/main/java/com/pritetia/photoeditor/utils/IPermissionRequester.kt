/*
 * Starts a storage permission request through a single call.
 */
package com.pritetia.photoeditor.utils

interface IPermissionRequester {
    fun requestStoragePermission()
}
