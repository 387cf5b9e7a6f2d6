/*
 * Builds one line naming app version, device maker and model, Android release and plan.
 */
package com.pritetia.photoeditor.utils

import android.os.Build

fun getConfigDescription(plan: Plan) : String {
    return "(Picverse 1.16 " +
            "on ${Build.MANUFACTURER} ${Build.MODEL}" +
            " running with Android ${Build.VERSION.RELEASE}, ${plan.planName})"
}
