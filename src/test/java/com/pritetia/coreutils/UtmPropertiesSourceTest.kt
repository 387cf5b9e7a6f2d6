/*
 * Checks that install referrer parsing keeps only known keys and that the clips offer name is read
 * from utm_source alone.
 */
package com.pritetia.coreutils

import com.pritetia.coreutils.UtmPropertiesSource.UtmProperties
import org.junit.Assert.assertEquals
import org.junit.Test

class UtmPropertiesSourceTest {

    @Test
    fun parsesTheUtmParametersOfTheReferrer() {
        val map = UtmPropertiesSource.parseInstallReferrer("utm_source=promo&utm_medium=cpc&gclid=abc&other=1")
        // "other=1" is dropped; only the UTM keys and gclid are kept.
        assertEquals(mapOf(UtmProperties.UTM_SOURCE to "promo", UtmProperties.UTM_MEDIUM to "cpc", UtmProperties.GCLID to "abc"), map)
    }

    @Test
    fun findsTheClipsOfferInTheSourceOnly() {
        // The offer name is found inside a longer source value, between "promo_" and "_x".
        assertEquals("clips.offer12", UtmPropertiesSource.getClipsOfferName("utm_source=promo_clips.offer12_x&utm_medium=m"))
        // The same text under utm_medium gives an empty string.
        assertEquals("", UtmPropertiesSource.getClipsOfferName("utm_medium=clips.offer12"))
    }
}
