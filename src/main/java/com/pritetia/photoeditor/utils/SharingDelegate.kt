/*
 * Singleton that shares a URI through the core share helper, passing the application context and a
 * localized sharing title.
 */
package com.pritetia.photoeditor.utils

import android.content.Context
import android.net.Uri
import com.pritetia.coreutils.share
import com.pritetia.photoeditor.R
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SharingDelegate @Inject constructor(
    private val applicationContext: Context
) : ISharingDelegate {
    override fun share(uri: Uri) {
        share(applicationContext, uri, applicationContext.getString(R.string.sharing_title))
    }
}
