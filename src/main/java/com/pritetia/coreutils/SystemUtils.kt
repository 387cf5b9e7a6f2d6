/*
 * Launches system and other apps' screens from any context, and checks device state.
 * openApplicationSettings sets its own flags. Every other launcher builds an implicit intent and
 * passes it to startOutside, which adds the new-task flag; the mail and share helpers first wrap
 * their intent in a chooser. The two fragment extensions add or clear translucent bar flags on the
 * host activity's window, so the change reaches the whole activity. isOnline reports whether the
 * active network offers internet.
 */
package com.pritetia.coreutils

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.Settings
import android.view.WindowManager
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment

fun openApplicationSettings(context: Context) {
    val intent = Intent()
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    // The package: URI picks whose details page the settings app shows; here it is this app's.
    intent.data = Uri.parse("package:" + context.packageName)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack and the
    // recents list once the user leaves it.
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
    context.startActivity(intent)
}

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

fun Context.isOnline(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // No active network, or no capabilities for it, counts as offline.
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
    // The INTERNET capability means the network claims internet access; it does not mean the
    // connection has been checked.
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

private fun startOutside(context: Context, intent: Intent) {
    // The context may not be an Activity.
    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * Opens this app's page in the store app, or on the store's site when no store app is installed.
 */
fun goToMarket(context: Context) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
    // resolveActivity returns null when no installed app handles market: links, so the same intent
    // is pointed at the web listing instead.
    if (intent.resolveActivity(context.packageManager) == null) {
        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
    }
    startOutside(context, intent)
}

fun goToTelegram(context: Context, chatUrl: String) = openUrl(context, chatUrl)

fun sendEmail(context: Context, email: String, subject: String, body: String) {
    // An empty mailto: target limits the chooser to mail apps. The recipient goes in EXTRA_EMAIL
    // as an array, which is the type that extra expects.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        .putExtra(Intent.EXTRA_SUBJECT, subject)
        .putExtra(Intent.EXTRA_TEXT, body)
    startOutside(context, Intent.createChooser(intent, subject))
}

/**
 * Shares the image at [uri] through the system chooser titled [title].
 */
fun share(context: Context, uri: Uri, title: String) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("image/jpeg")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startOutside(context, Intent.createChooser(intent, title))
}

fun shareApp(context: Context, text: String, title: String) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    startOutside(context, Intent.createChooser(intent, title))
}

/**
 * Hands [url] to whatever app opens it (browser, store, messenger).
 */
fun openUrl(context: Context, url: String) = startOutside(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))

/**
 * Shows the page at [url] in a browser tab over the app.
 */
fun showWebPage(context: Context, url: String) {
    // Sets the URL on the intent built by a default CustomTabsIntent, so a browser that supports
    // custom tabs opens the page in one.
    val intent = CustomTabsIntent.Builder().build().intent.setData(Uri.parse(url))
    startOutside(context, intent)
}
