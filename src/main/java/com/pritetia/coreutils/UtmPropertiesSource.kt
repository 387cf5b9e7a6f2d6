/*
 * Reads the install referrer string from the Play install referrer service and turns its UTM query
 * parameters into a map keyed by the UtmProperties enum. getInstallReferrer connects a fresh
 * InstallReferrerClient, hands the raw referrer string to the caller's InstallReferrerListener on
 * success, and reports other setup codes through CrashlyticsUtil. The companion parsing functions
 * are pure and can be called on any stored referrer string. getUtmSource and getClipsOfferName
 * both build on parseInstallReferrer.
 */
package com.pritetia.coreutils

import android.content.Context
import android.os.DeadObjectException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

private const val EQUAL_DIVIDER = "="
private const val AMPERSAND_DIVIDER = '&'
private const val SECOND_PART = 1
private const val UTM_SOURCE_AMPLITUDE_TITLE = "source_utm"
private const val UTM_MEDIUM_AMPLITUDE_TITLE = "src_utm_medium"
private const val UTM_TERM_AMPLITUDE_TITLE = "src_utm_term"
private const val UTM_CONTENT_AMPLITUDE_TITLE = "src_utm_content"
private const val UTM_CAMPAIGN_AMPLITUDE_TITLE = "src_utm_campaign"
private const val GCLID_AMPLITUDE_TITLE = "src_gclid"
private const val UTM_SOURCE_TITLE = "utm_source"
private const val UTM_MEDIUM_TITLE = "utm_medium"
private const val UTM_TERM_TITLE = "utm_term"
private const val UTM_CONTENT_TITLE = "utm_content"
private const val UTM_CAMPAIGN_TITLE = "utm_campaign"
private const val GCLID_TITLE = "gclid"

class UtmPropertiesSource(private val context: Context) {

    /**
     * Reassigned on every getInstallReferrer call, so overlapping calls share whichever client was
     * built last.
     */
    private lateinit var referrerClient: InstallReferrerClient

    fun getInstallReferrer(listener: InstallReferrerListener) {
        // A new client is built on each call, since an ended client cannot be restarted.
        referrerClient = InstallReferrerClient.newBuilder(context).build()
        referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            try {
                                // The listener runs synchronously inside the setup callback,
                                // before the connection is ended.
                                listener.onInstallReferrerEnabled(referrerClient.installReferrer.installReferrer)
                            } catch (e: DeadObjectException) {
                                CrashlyticsUtil.sendException(e)
                            }
                            // Runs after the catch as well, so the connection is ended even when
                            // reading the referrer failed.
                            referrerClient.endConnection()
                        }
                        else -> CrashlyticsUtil.sendException(InstallReferrerException("Unable to connect InstallReferrerClient: $responseCode"))
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {

                }
            })
    }

    /**
     * Each entry pairs the query key found in the referrer (title) with the name used when
     * reporting it (amplitudeTitle).
     */
    enum class UtmProperties(val title: String, val amplitudeTitle: String) {
        UTM_SOURCE(UTM_SOURCE_TITLE, UTM_SOURCE_AMPLITUDE_TITLE),
        UTM_MEDIUM(UTM_MEDIUM_TITLE, UTM_MEDIUM_AMPLITUDE_TITLE),
        UTM_TERM(UTM_TERM_TITLE, UTM_TERM_AMPLITUDE_TITLE),
        UTM_CONTENT(UTM_CONTENT_TITLE, UTM_CONTENT_AMPLITUDE_TITLE),
        UTM_CAMPAIGN(UTM_CAMPAIGN_TITLE, UTM_CAMPAIGN_AMPLITUDE_TITLE),
        GCLID(GCLID_TITLE, GCLID_AMPLITUDE_TITLE)
    }

    interface InstallReferrerListener {
        fun onInstallReferrerEnabled(installReferrer: String)
    }

    companion object {
        /**
         * For example, "utm_source=google&utm_medium=cpc" gives {UTM_SOURCE=google,
         * UTM_MEDIUM=cpc}, and properties that are not found are absent from the map.
         */
        fun parseInstallReferrer(installReferrer: String): Map<UtmProperties, String> {
            val parsedInstallReferrer = installReferrer.split(AMPERSAND_DIVIDER)
            val propertiesMap = mutableMapOf<UtmProperties, String>()

            for (property in UtmProperties.values()) {
                for (param in parsedInstallReferrer) {
                    // This is a prefix match, so a key such as "utm_sourcex" also matches
                    // UTM_SOURCE, and a later matching param overwrites an earlier one.
                    if (param.startsWith(property.title)) {
                        // The value is taken only up to a second "=", and a param with no "=" is
                        // stored as the text "null".
                        propertiesMap[property] = param.split(EQUAL_DIVIDER).getOrNull(SECOND_PART).toString()
                    }
                }
            }

            return propertiesMap
        }

        fun getUtmSource(installReferrer: String) : String = parseInstallReferrer(installReferrer)[UtmProperties.UTM_SOURCE].orEmpty()

        /**
         * In the regex the "." matches any character, so a source of "clips_offer12_x" yields
         * "clips_offer12". Only the first match is returned, and an empty string when there is
         * none.
         */
        fun getClipsOfferName(installReferrer: String) : String = Regex("(clips.offer[0-9]+)").find(getUtmSource(installReferrer))?.value.orEmpty()
    }
}
