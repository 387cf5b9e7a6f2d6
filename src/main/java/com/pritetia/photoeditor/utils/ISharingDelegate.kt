/*
 * Abstraction for sharing content identified by a URI.
 */
package com.pritetia.photoeditor.utils

import android.net.Uri

interface ISharingDelegate {
    fun share(uri: Uri)
}
