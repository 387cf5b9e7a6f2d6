package com.pritetia.coreutils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.WindowManager
import androidx.fragment.app.Fragment

/**
 * Opens this app's system details screen, where permissions can be granted.
 */
fun openApplicationSettings(context: Context) {
    val intent = Intent()
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    intent.data = Uri.parse("package:" + context.packageName)
    // Required because the context may not be an Activity; without it, startActivity throws.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // Keeps the settings screen out of the back stack and recents, so returning lands back in the
    // app.
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
    context.startActivity(intent)
}

/**
 * Changes the whole host activity's window, not just this fragment; throws if it is detached.
 */
fun Fragment.setTranslucentStatus(translucentStatus: Boolean) {
    val win = requireActivity().window
    if (translucentStatus) {
        win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    } else {
        win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }
}

fun Fragment.setTranslucentNavigation(translucentNavigation: Boolean) {
    val win = requireActivity().window
    if (translucentNavigation) {
        win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    } else {
        win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }
}
