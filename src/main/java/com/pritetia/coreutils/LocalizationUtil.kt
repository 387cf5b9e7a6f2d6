package com.pritetia.coreutils

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources

import androidx.core.os.ConfigurationCompat

import java.util.Locale

val ruLocale: Locale
    get() = Locale("ru")

/**
 * Answers from Locale.getDefault(), not from config; config is only compared against it and a
 * mismatch is reported.
 */
fun isRuLocalization(config: Configuration): Boolean {
    val defaultLocaleLanguage = Locale.getDefault().language
    val ruLocalization = defaultLocaleLanguage == ruLocale.language
    checkDefaultLocaleLanguage(defaultLocaleLanguage, config)
    return ruLocalization
}

fun getLocalizedContext(context: Context, newLocale: Locale): ContextWrapper {
    val resources: Resources = context.resources
    val configuration = resources.configuration
    // This mutates the Configuration owned by context.resources, so the original context's
    // configuration changes too.
    configuration.setLocale(newLocale)
    val localizedContext: Context = context.createConfigurationContext(configuration)
    return ContextWrapper(localizedContext)
}

/**
 * Returns the first locale of the configuration's list, or null when no configuration is given.
 */
fun getLocale(configuration: Configuration?): Locale? {
    return if (configuration == null) {
        null
    } else ConfigurationCompat.getLocales(configuration)[0]
}

/**
 * Check if Locale always equals to Configuration Locale
 */
private fun checkDefaultLocaleLanguage(defaultLocaleLanguage: String, config: Configuration) {
    var configLanguage: String? = null

    val configurationLocale = getLocale(config)
    if (configurationLocale != null)
        configLanguage = configurationLocale.language

    // A null configuration locale always differs here, so it is reported as a mismatch as well.
    if (defaultLocaleLanguage != configLanguage) {
        CrashlyticsUtil.sendException(Exception("Locales issue[Locale.getDefault(): $defaultLocaleLanguage vs Configuration locale: $configLanguage]"))
    }
}
