/*
 * Checks that PlanManager's plan follows the purchases billing reports: FREE by default and for an
 * empty list, PURCHASED for an active subscription, and FREE again once the list is empty.
 * billingReports reaches the private billing manager by reflection and pushes a list into its
 * active-subscriptions BehaviorSubject. PlanManager reacts to that list.
 */
package com.pritetia.photoeditor.utils

import com.android.billingclient.api.Purchase
import io.reactivex.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlanManagerTest {
    private val planManager = PlanManager().apply { init(RuntimeEnvironment.getApplication()) }

    /**
     * Hands billing's active purchases stream a list, as billing does after querying the store;
     * this is the test's own purchase, nothing in the program makes one.
     */
    @Suppress("UNCHECKED_CAST")
    private fun billingReports(purchases: List<Purchase>) {
        // Both fields are found by name at runtime, so renaming either one breaks this helper only
        // when the test runs.
        val billingManager = PlanManager::class.java.getDeclaredField("billingManager")
            .apply { isAccessible = true }.get(planManager)
        val activeSubscriptions = billingManager.javaClass.getDeclaredField("activeSubscriptionsSubject")
            .apply { isAccessible = true }.get(billingManager) as BehaviorSubject<List<Purchase>>
        activeSubscriptions.onNext(purchases)
    }

    /**
     * The purchase JSON has purchaseState 1 and acknowledged true, and the test passes the first
     * Subscription's sku as its product.
     */
    private fun purchase(sku: String) = Purchase(
        """{"productId":"$sku","purchaseToken":"token","purchaseState":1,"acknowledged":true}""",
        "signature"
    )

    @Test
    fun theUserIsFreeUntilBillingReportsAPurchase() {
        assertEquals(Plan.FREE, planManager.plan)

        billingReports(emptyList())

        assertEquals(Plan.FREE, planManager.plan)
        // blockingFirst waits for the first plan onPlanObtained emits; here it is FREE after the
        // empty report.
        assertEquals(Plan.FREE, planManager.onPlanObtained().blockingFirst())
    }

    @Test
    fun anActivePurchaseMakesThePlanPurchasedAndItsLossFreeAgain() {
        billingReports(listOf(purchase(Subscription.values().first().sku)))
        assertEquals(Plan.PURCHASED, planManager.plan)
        assertEquals(Plan.PURCHASED, planManager.onPlanObtained().blockingFirst())

        billingReports(emptyList())
        assertEquals(Plan.FREE, planManager.plan)
    }
}
