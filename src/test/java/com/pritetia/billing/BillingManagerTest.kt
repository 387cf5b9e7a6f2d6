/*
 * Tests BillingManager in two ways. The first test runs the real billing client under Robolectric,
 * where no store is reachable. The other tests put a FakeBillingClient into the manager's private
 * field and call onPurchasesUpdated directly, as the client would. They check which purchases get
 * acknowledged and what is reported through onError and onSubscriptionAcknowledged, whose error
 * messages are the response code names.
 */
package com.pritetia.billing

import android.app.Activity
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PriceChangeConfirmationListener
import com.android.billingclient.api.PriceChangeFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {

    /**
     * "premium_yearly" is the same product id that purchase() writes into its JSON.
     */
    private val manager = BillingManager(listOf("premium_yearly"))

    @Test
    fun withoutPlayStoreNothingIsActive() {
        // Both observers subscribe before init, so values emitted while connecting are recorded.
        val productLists = manager.onSubscriptionsListObtained().test()
        val errors = manager.onError().test()

        manager.init(RuntimeEnvironment.getApplication())
        // Runs what was posted to the main looper, so the client's connection result arrives
        // before the refresh and the checks.
        shadowOf(Looper.getMainLooper()).idle()
        manager.refreshActiveSubscriptions()

        // The real client finds no Play Store here: no product list, no purchases, only errors.
        assertEquals("BILLING_UNAVAILABLE", productLists.values().single().exceptionOrNull()?.message)
        // This observer subscribes only after the refresh and still gets the empty list, so the
        // latest list is replayed to late subscribers.
        manager.onActiveSubscriptionsObtained().test().assertValue(emptyList())
        assertFalse(manager.hasActiveSubscriptions())
        // The errors are compared as a set, so the disconnect may be reported more than once.
        assertEquals(setOf("SERVICE_DISCONNECTED"), errors.values().map { it.message }.toSet())
        manager.release()
    }

    @Test
    fun unacknowledgedPurchaseIsAcknowledged() {
        val client = useClient(BillingClient.BillingResponseCode.OK)
        val acknowledged = manager.onSubscriptionAcknowledged().test()
        val purchase = purchase(acknowledged = false)

        // The update result is OK and the purchase is not yet acknowledged, so the manager must
        // acknowledge it.
        manager.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), listOf(purchase))

        // "token-1" is the purchaseToken from the purchase JSON, which reaches the client through
        // the acknowledge params.
        assertEquals(listOf("token-1"), client.acknowledgedTokens)
        // The same Purchase object is emitted only after the fake answered OK.
        acknowledged.assertValue(purchase)
    }

    @Test
    fun failedAcknowledgeIsReportedAndNotAcknowledged() {
        useClient(BillingClient.BillingResponseCode.ERROR)
        val acknowledged = manager.onSubscriptionAcknowledged().test()
        val errors = manager.onError().test()

        // The update itself succeeds; only the acknowledge answer carries ERROR.
        manager.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), listOf(purchase(acknowledged = false)))

        // A rejected acknowledge emits nothing on onSubscriptionAcknowledged.
        acknowledged.assertNoValues()
        assertEquals("ERROR", errors.values().single().message)
    }

    @Test
    fun acknowledgedPurchaseIsNotAcknowledgedAgain() {
        val client = useClient(BillingClient.BillingResponseCode.OK)

        manager.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), listOf(purchase(acknowledged = true)))

        // The JSON already says acknowledged, so no acknowledge request is sent.
        assertTrue(client.acknowledgedTokens.isEmpty())
    }

    @Test
    fun failedPurchaseUpdateIsReportedAndNothingAcknowledged() {
        val client = useClient(BillingClient.BillingResponseCode.OK)
        val errors = manager.onError().test()

        // When the update result is not OK, the purchases list is ignored even though it holds an
        // unacknowledged purchase.
        manager.onPurchasesUpdated(
            result(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE),
            listOf(purchase(acknowledged = false))
        )

        assertTrue(client.acknowledgedTokens.isEmpty())
        assertEquals("BILLING_UNAVAILABLE", errors.values().single().message)
    }

    /**
     * Sets the private field billingClient by reflection, so the field name must stay in step with
     * BillingManager. These tests never call init, so the fake is the only client the manager
     * uses.
     */
    private fun useClient(acknowledgeCode: Int) = FakeBillingClient(acknowledgeCode).also { client ->
        BillingManager::class.java.getDeclaredField("billingClient").apply { isAccessible = true }.set(manager, client)
    }

    /**
     * Builds the purchase from the JSON the billing library parses; acknowledged is the only field
     * that differs between the tests.
     */
    private fun purchase(acknowledged: Boolean) = Purchase(
        """{"orderId":"GPA.1","productId":"premium_yearly","purchaseState":0,""" +
            """"purchaseToken":"token-1","acknowledged":$acknowledged}""",
        "signature"
    )

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    /**
     * Answers acknowledge requests with the given code and has no purchases.
     */
    private class FakeBillingClient(private val acknowledgeCode: Int) : BillingClient() {
        // Tokens in the order the acknowledge requests came in.
        val acknowledgedTokens = mutableListOf<String>()

        // The token is recorded and the listener answered at once, on the calling thread, so the
        // asserts right after onPurchasesUpdated see the outcome without idling a looper.
        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
            acknowledgedTokens += params.purchaseToken
            listener.onAcknowledgePurchaseResponse(BillingResult.newBuilder().setResponseCode(acknowledgeCode).build())
        }

        // Every synchronous purchase query succeeds with no purchases.
        override fun queryPurchases(skuType: String) =
            Purchase.PurchasesResult(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(), emptyList())

        // The fake reports a connected, ready client.
        override fun getConnectionState() = ConnectionState.CONNECTED
        override fun isReady() = true
        // Throwing makes a test fail at once if its path reaches these calls.
        override fun isFeatureSupported(feature: String): BillingResult = throw UnsupportedOperationException()
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult =
            throw UnsupportedOperationException()
        // The remaining calls do nothing and never call their listeners, so asynchronous queries
        // go unanswered.
        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) = Unit
        override fun endConnection() = Unit
        override fun launchPriceChangeConfirmationFlow(
            activity: Activity, params: PriceChangeFlowParams, listener: PriceChangeConfirmationListener
        ) = Unit
        override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) = Unit
        override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) = Unit
        override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) = Unit
        override fun startConnection(listener: BillingClientStateListener) = Unit
    }
}
