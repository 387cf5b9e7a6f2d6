/*
 * Switches to the Russian locale when either the device default language or a configuration's
 * language is in a fixed list. getLocalizedContext wraps a Context with that locale.
 * applyOverrideConfiguration sets the locale on the given Configuration and returns that same
 * object. Both rely on the same isRuLocalizationNeeded check.
 */
package com.pritetia.photoeditor.utils

import android.content.Context
import android.content.res.Configuration
import com.pritetia.coreutils.getLocale
import com.pritetia.coreutils.getLocalizedContext
import com.pritetia.coreutils.ruLocale
import java.util.Locale

object LocalizationUtil {
    private val languagesToUseRuLocalizationList = listOf("uk", "be", "kk")
    
    fun getLocalizedContext(context: Context): Context =
        if (isRuLocalizationNeeded(context.resources.configuration)) {
            getLocalizedContext(context, ruLocale)
        }
        else {
            context
        }

    fun applyOverrideConfiguration(overrideConfiguration: Configuration?): Configuration? {
        // Passing null through lets callers forward an absent override unchanged.
        if (overrideConfiguration == null) {
            return null
        }

        if (isRuLocalizationNeeded(overrideConfiguration)) {
            overrideConfiguration.setLocale(ruLocale)
        }

        return overrideConfiguration
    }
    
    private fun isRuLocalizationNeeded(configuration: Configuration): Boolean {
        // Passing the codes through Locale normalizes them the same way language is normalized
        // below, so the comparison matches.
        val languages = languagesToUseRuLocalizationList.map { Locale(it).language }
        val systemLanguage = Locale.getDefault().language
        val contextLanguage = getLocale(configuration)?.language

        // A configuration with no locale counts as no match, so only the system language decides
        // in that case.
        return languages.contains(systemLanguage) || (contextLanguage?.let { languages.contains(it) } ?: false)
    }
}
