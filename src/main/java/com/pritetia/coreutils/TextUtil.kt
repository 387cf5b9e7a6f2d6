/*
 * Renders HTML into a TextView, and reads a whole asset file into a string.
 */
package com.pritetia.coreutils

import android.content.Context
import android.widget.TextView
import androidx.core.text.HtmlCompat

fun TextView.setHtmlFormattedText(text: String) {
    // Legacy mode puts two newlines between block elements.
    this.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

fun readTextFromAssets(context: Context, assetFilePath: String) =
    context.assets.open(assetFilePath).bufferedReader().use { it.readText() }
