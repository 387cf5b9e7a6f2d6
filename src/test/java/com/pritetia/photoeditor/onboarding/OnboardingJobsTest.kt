/*
 * Runs onboarding two ways. The first is the whole program through ProgramRunner, where billing
 * can't answer and a purchase is pushed by reflection into the plan manager's billing. The second
 * is OnboardingPresenter alone, given a fake plan manager, a fake user info manager that supplies
 * the install referrer, and a view that records what it is told. Program tests check paging, the
 * network error dialog's retry and cancel, and that a premium plan closes onboarding. Presenter
 * tests check which sku the try button buys and that an offer referrer asks before closing.
 */
package com.pritetia.photoeditor.onboarding

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.pritetia.mobile.picverse.R
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.ProgramRunner
import com.pritetia.photoeditor.fakeOf
import com.pritetia.photoeditor.onboarding.page.OnboardingPage
import com.pritetia.photoeditor.skuDetails
import com.pritetia.photoeditor.startscreen.StartFragment
import com.pritetia.photoeditor.utils.IPlanManager
import com.pritetia.photoeditor.utils.IUserInfoManager
import com.pritetia.photoeditor.utils.Plan
import com.pritetia.photoeditor.utils.PlanManager
import com.pritetia.photoeditor.utils.Subscription
import com.rd.PageIndicatorView
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OnboardingJobsTest {

    /** The first start, where onboarding opens by itself; billing can't answer here. */
    private fun openOnboarding(): ProgramRunner {
        // No preference is set before the runner starts, unlike the other program tests, so this
        // is the first start.
        val program = ProgramRunner()
        program.settle(1500)
        assertTrue(program.screen is OnboardingFragment)
        return program
    }

    /**
     * The newest dialog Robolectric has seen; it must still be showing, so a dialog already
     * dismissed fails here.
     */
    private fun errorDialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    @Test
    fun pagesSwipeAndTheIndicatorFollows() {
        val program = openOnboarding()
        val pager = program.view<ViewPager2>(R.id.pager)
        val indicator = program.view<PageIndicatorView>(R.id.page_indicator)
        val before = indicator.selection
        // Moves the pager in code, without a swipe gesture, then settles before reading the
        // indicator.
        pager.currentItem = pager.currentItem + 1
        program.settle(500)
        // Taken modulo the page count, so from the last page the expected selection wraps to 0;
        // with 3 pages, (2 + 1) % 3 = 0.
        assertEquals((before + 1) % OnboardingPage.values().size, indicator.selection)
    }

    @Test
    fun theNetworkErrorRetriesAndCloseExits() {
        val program = openOnboarding()
        val first = errorDialog()
        // With billing unanswered, the try button reads the try_again string instead of offering a
        // purchase.
        assertEquals(program.activity.getString(R.string.try_again), program.view<TextView>(R.id.try_button).text.toString())

        first.findViewById<View>(R.id.action_button).performClick()
        program.settle(1000)
        val second = errorDialog()
        // Retry shows a new dialog instance, not the first one shown again.
        assertNotSame(first, second)

        // After cancel the try button asks again.
        second.findViewById<View>(R.id.cancel_button).performClick()
        program.settle(500)
        // After cancel the try button is enabled again, and tapping it ends in yet another dialog.
        assertTrue(program.view<View>(R.id.try_button).isEnabled)
        program.click(R.id.try_button)
        program.settle(1000)
        assertNotSame(second, errorDialog())
        // Dismissed so that no error dialog is showing when close is tapped.
        errorDialog().dismiss()

        program.click(R.id.close_button)
        assertTrue(program.screen is StartFragment)
    }

    @Test
    fun aFreePlanKeepsTheOnboardingOpenAndAPremiumPlanClosesIt() {
        val program = openOnboarding()
        val planManager = App.instance.appComponent.planManager
        // refreshPlan with no purchases leaves onboarding open.
        planManager.refreshPlan() // billing answers: no purchases
        program.settle(500)
        assertTrue(program.screen is OnboardingFragment)

        // The store reports a purchase.
        val billing = PlanManager::class.java.getDeclaredField("billingManager").apply { isAccessible = true }.get(planManager)
        @Suppress("UNCHECKED_CAST")
        val activeSubscriptions = billing.javaClass.getDeclaredField("activeSubscriptionsSubject").apply { isAccessible = true }.get(billing) as BehaviorSubject<List<Purchase>>
        // A Purchase built from JSON with the trial sku as productId and purchaseState 0, emitted
        // as the only active subscription.
        activeSubscriptions.onNext(listOf(Purchase("""{"productId":"${Subscription.MONTH_WITH_TRIAL_THREE.sku}","purchaseState":0}""", "signature")))
        program.settle(500)
        // An active subscription makes the plan premium, and onboarding closes to the start
        // screen.
        assertTrue(program.screen is StartFragment)
    }

    /** What the onboarding view is told when billing answers with [storeList]. */
    private class RecordingView : OnboardingContract.View {
        /**
         * Keeps only the latest state, every sku passed to launchPurchaseFlow in order, and how
         * many times exit confirmation was asked.
         */
        var state: OnboardingViewModel? = null
        val purchases = mutableListOf<String>()
        var exitConfirmations = 0
        override fun setOnboardingState(viewModel: OnboardingViewModel) { state = viewModel }
        override fun launchPurchaseFlow(planManager: IPlanManager, sku: String) { purchases.add(sku) }
        override fun showExitConfirmationDialog(viewModel: ExitConfirmationDialogViewModel) { exitConfirmations++ }
        override fun exit() {}
        override fun showCloseButton(style: OnboardingCloseButtonStyle) {}
    }

    private fun onboardingWith(installReferrer: String, storeList: List<SkuDetails>): RecordingView {
        // createDefault holds the list before attachView, so the presenter gets it on subscribing.
        val subscriptions = BehaviorSubject.createDefault<Result<List<SkuDetails>>>(Result.success(storeList))
        val planManager: IPlanManager = fakeOf { name, _ ->
            when (name) {
                "onSubscriptionsListObtained" -> subscriptions
                "onPlanObtained" -> Observable.never<Plan>()
                else -> null
            }
        }
        // Only getInstallReferrer is answered; every other call returns null.
        val userInfoManager: IUserInfoManager = fakeOf { name, _ -> if (name == "getInstallReferrer") installReferrer else null }
        return RecordingView().also { OnboardingPresenter(planManager, fakeOf(), userInfoManager).attachView(it) }
    }

    @Test
    fun theTryButtonStartsTheTrialPurchaseWhenBillingAnswers() {
        // No install referrer, so the plain trial is offered.
        val view = onboardingWith("", listOf(skuDetails(Subscription.MONTH_WITH_TRIAL_THREE, "$4.99", 4_990_000)))
        assertEquals("$4.99", view.state!!.subscriptionPrice)
        // The click reaches launchPurchaseFlow on the view, which records the sku in purchases.
        view.state!!.onTryButtonClick()
        assertEquals(listOf(Subscription.MONTH_WITH_TRIAL_THREE.sku), view.purchases)
    }

    @Test
    fun aClipsOfferReferrerShowsTheOfferAndAsksBeforeClosing() {
        // With this referrer the presenter offers MONTH_CLIPS_OFFER_1_WITH_TRIAL_SEVEN at 4.99,
        // and the plain trial's 9.99 becomes the common price.
        val view = onboardingWith(
            "utm_source=promo_clips.offer1_x",
            listOf(
                skuDetails(Subscription.MONTH_WITH_TRIAL_THREE, "$9.99", 9_990_000),
                skuDetails(Subscription.MONTH_CLIPS_OFFER_1_WITH_TRIAL_SEVEN, "$4.99", 4_990_000)
            )
        )
        val state = view.state!!
        assertEquals(OnboardingButtonType.GET_OFFER, state.tryButtonType)
        assertEquals("$4.99", state.subscriptionPrice)
        assertEquals("$9.99", state.commonPrice)
        // onCloseButtonClick is nullable; here it is set, and calling it asks for confirmation
        // once instead of exiting.
        state.onCloseButtonClick!!()
        assertEquals(1, view.exitConfirmations)
        state.onTryButtonClick()
        assertEquals(listOf(Subscription.MONTH_CLIPS_OFFER_1_WITH_TRIAL_SEVEN.sku), view.purchases)
    }
}
