/*
 * Bundles two permission helpers, an info provider and a requester, behind one interface.
 */
package com.pritetia.photoeditor.startscreen

import com.pritetia.photoeditor.utils.IPermissionInfoProvider
import com.pritetia.photoeditor.utils.IPermissionRequester

interface IPermissionsManager {

    fun permissionInfoProvider(): IPermissionInfoProvider

    fun permissionRequester(): IPermissionRequester
}
