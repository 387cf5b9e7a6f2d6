package com.pritetia.photoeditor.onboarding

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.SkuDetails
import com.pritetia.mobile.picverse.R
import com.pritetia.photoeditor.ProgramRunner
import com.pritetia.photoeditor.fakeOf
import com.pritetia.photoeditor.onboarding.page.OnboardingPage
import com.pritetia.photoeditor.skuDetails
import com.pritetia.photoeditor.startscreen.StartFragment
import com.pritetia.photoeditor.utils.IPlanManager
import com.pritetia.photoeditor.utils.IUserInfoManager
import com.pritetia.photoeditor.utils.Plan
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
        val program = ProgramRunner()
        program.settle(1500)
        assertTrue(program.screen is OnboardingFragment)
        return program
    }

    private fun errorDialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    @Test
    fun pagesSwipeAndTheIndicatorFollows() {
        val program = openOnboarding()
        val pager = program.view<ViewPager2>(R.id.pager)
        val indicator = program.view<PageIndicatorView>(R.id.page_indicator)
        val before = indicator.selection
        pager.currentItem = pager.currentItem + 1
        program.settle(500)
        assertEquals((before + 1) % OnboardingPage.values().size, indicator.selection)
    }

    @Test
    fun theNetworkErrorRetriesAndCloseExits() {
        val program = openOnboarding()
        val first = errorDialog()
        assertEquals(program.activity.getString(R.string.try_again), program.view<TextView>(R.id.try_button).text.toString())

        first.findViewById<View>(R.id.action_button).performClick()
        program.settle(1000)
        val second = errorDialog()
        assertNotSame(first, second)

        // After cancel the try button asks again.
        second.findViewById<View>(R.id.cancel_button).performClick()
        program.settle(500)
        assertTrue(program.view<View>(R.id.try_button).isEnabled)
        program.click(R.id.try_button)
        program.settle(1000)
        assertNotSame(second, errorDialog())
        errorDialog().dismiss()

        program.click(R.id.close_button)
        assertTrue(program.screen is StartFragment)
    }

    @Test
    fun theTryButtonStartsTheTrialPurchaseWhenBillingAnswers() {
        val subscriptions = BehaviorSubject.createDefault<Result<List<SkuDetails>>>(
            Result.success(listOf(skuDetails(Subscription.MONTH_WITH_TRIAL_THREE, "$4.99", 4_990_000)))
        )
        val planManager: IPlanManager = fakeOf { name, _ ->
            when (name) {
                "onSubscriptionsListObtained" -> subscriptions
                "onPlanObtained" -> Observable.never<Plan>()
                else -> null
            }
        }
        val purchases = mutableListOf<String>()
        var state: OnboardingViewModel? = null
        val view = object : OnboardingContract.View {
            override fun setOnboardingState(viewModel: OnboardingViewModel) { state = viewModel }
            override fun launchPurchaseFlow(planManager: IPlanManager, sku: String) { purchases.add(sku) }
            override fun showExitConfirmationDialog(viewModel: ExitConfirmationDialogViewModel) {}
            override fun exit() {}
            override fun showCloseButton(style: OnboardingCloseButtonStyle) {}
        }
        // No install referrer, so the plain trial is offered.
        val userInfoManager: IUserInfoManager = fakeOf { name, _ -> if (name == "getInstallReferrer") "" else null }
        OnboardingPresenter(planManager, fakeOf(), userInfoManager).attachView(view)

        assertEquals("$4.99", state!!.subscriptionPrice)
        state!!.onTryButtonClick()
        assertEquals(listOf(Subscription.MONTH_WITH_TRIAL_THREE.sku), purchases)
    }
}
