/*
 * Reads the install referrer string through InstallReferrerClient and parses it into UTM values.
 * getInstallReferrer connects asynchronously and, on an OK setup result, passes the raw referrer
 * string to the caller's listener. parseInstallReferrer takes such a query-style string and maps
 * each UtmProperties entry to the value of a matching key=value segment. The enum pairs each query
 * key with a second, alternate key name.
 */
package com.pritetia.coreutils

import android.content.Context
import android.os.DeadObjectException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails

/**
 * Index of the value in a segment split on "=", as in "key=value".
 */
private const val SECOND_PART = 1
private const val EQUAL_DIVIDER = "="
private const val AMPERSAND_DIVIDER = '&'

private const val UTM_SOURCE_TITLE = "utm_source"
private const val UTM_MEDIUM_TITLE = "utm_medium"
private const val UTM_TERM_TITLE = "utm_term"
private const val UTM_CONTENT_TITLE = "utm_content"
private const val UTM_CAMPAIGN_TITLE = "utm_campaign"
private const val GCLID_TITLE = "gclid"

private const val UTM_SOURCE_AMPLITUDE_TITLE = "source_utm"
private const val UTM_MEDIUM_AMPLITUDE_TITLE = "src_utm_medium"
private const val UTM_TERM_AMPLITUDE_TITLE = "src_utm_term"
private const val UTM_CONTENT_AMPLITUDE_TITLE = "src_utm_content"
private const val UTM_CAMPAIGN_AMPLITUDE_TITLE = "src_utm_campaign"
private const val GCLID_AMPLITUDE_TITLE = "src_gclid"

class UtmPropertiesUtil {
    interface InstallReferrerListener {
        fun onInstallReferrerEnabled(installReferrer: String)
    }

    companion object {
        /**
         * The listener fires at most once, only when setup reports OK and reading the referrer
         * succeeds; a DeadObjectException is reported instead of calling it.
         */
        fun getInstallReferrer(context: Context, listener: InstallReferrerListener) {
            val referrerClient = InstallReferrerClient.newBuilder(context).build()
            referrerClient.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            try {
                                val installReferrer: ReferrerDetails =
                                    referrerClient.installReferrer
                                listener.onInstallReferrerEnabled(installReferrer.installReferrer)
                            } catch (e: DeadObjectException) {
                                CrashlyticsUtil.sendException(e)
                            }
                            // Runs after the try whether reading succeeded or failed, so an OK
                            // connection is closed in both cases.
                            referrerClient.endConnection()
                        }
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {

                }

            })
        }

        fun parseInstallReferrer(installReferrer: String): Map<UtmProperties, String> {
            val splitList = installReferrer.split(AMPERSAND_DIVIDER)
            val map = mutableMapOf<UtmProperties, String>()

            // Matching is by prefix, and a later matching segment overwrites an earlier one:
            // "utm_source=google&utm_medium=cpc" yields UTM_SOURCE to "google" and UTM_MEDIUM to
            // "cpc".
            for (properties in UtmProperties.values()) {
                splitList.forEach { element ->
                    if (element.startsWith(properties.title)) {
                        val pair = element.split(EQUAL_DIVIDER)
                        // A segment with no "=" stores the text "null", and "utm_term=a=b" stores
                        // only "a".
                        map[properties] = pair.getOrNull(SECOND_PART).toString()
                    }
                }
            }

            return map
        }
    }

    enum class UtmProperties(val title: String, val amplitudeTitle: String) {
        UTM_SOURCE(UTM_SOURCE_TITLE, UTM_SOURCE_AMPLITUDE_TITLE),
        UTM_MEDIUM(UTM_MEDIUM_TITLE, UTM_MEDIUM_AMPLITUDE_TITLE),
        UTM_TERM(UTM_TERM_TITLE, UTM_TERM_AMPLITUDE_TITLE),
        UTM_CONTENT(UTM_CONTENT_TITLE, UTM_CONTENT_AMPLITUDE_TITLE),
        UTM_CAMPAIGN(UTM_CAMPAIGN_TITLE, UTM_CAMPAIGN_AMPLITUDE_TITLE),
        GCLID(GCLID_TITLE, GCLID_AMPLITUDE_TITLE)
    }
}
