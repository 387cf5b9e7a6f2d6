package com.pritetia.photoeditor.utils

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.pritetia.photoeditor.exportscreen.activeusers.ActiveUsersBottomSheet

/**
 * Dismisses every active-users bottom sheet the activity's fragment manager holds; an activity
 * without one is left as it is.
 */
fun Activity.hideActiveUsersBottomSheet() {
    (this as? FragmentActivity)?.supportFragmentManager?.fragments
        ?.filterIsInstance<ActiveUsersBottomSheet>()
        ?.forEach { it.dismiss() }
}
