package com.pritetia.coreutils

import android.content.Context
import android.net.Uri

fun getRawResourceUri(context: Context, resourceName: String) = Uri.parse("android.resource://" + context.packageName + "/raw/" + resourceName)
