package com.pritetia.photoeditor.exportscreen

import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * A plain stand-in for the ads backend, which Robolectric has not (the SDK waits for Play services
 * and never answers): no ad is ever loaded, each load fails on the main looper with [errorCode].
 */
@Implements(RewardedAd::class, isInAndroidSdk = false)
class ShadowRewardedAd {

    @Implementation
    fun loadAd(request: AdRequest, callback: RewardedAdLoadCallback) {
        // Posted rather than called, so the failure reaches the callback only after loadAd has
        // returned and the main looper runs, as a real load would answer.
        Handler(Looper.getMainLooper()).post { callback.onRewardedAdFailedToLoad(errorCode) }
    }

    /**
     * Static, so a value set by one test stays for the next until that test sets its own.
     */
    companion object {
        /** Set by each test: the error code the next loads fail with. */
        var errorCode = AdRequest.ERROR_CODE_NO_FILL
    }
}
