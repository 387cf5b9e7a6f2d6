/*
 * Shows a subscription paywall screen and passes user actions to a presenter taken from the app
 * injector, which replies through the View methods here to fill the plan list, report load errors,
 * start a purchase or leave the screen. A looping animation slides a row of promo cards sideways.
 * The slide distance is measured once, after the first layout that gives the carousel a size. The
 * animation starts in onResume and is cancelled in onPause. The injector's paywall component is
 * released in onDestroy. Where the screen goes on exit depends on the "openedFrom" argument.
 */
package com.pritetia.photoeditor.paywallscreen

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.pritetia.mvpbase.BaseFragment
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.paywallscreen.view.SubscriptionItemRadioButton
import com.pritetia.photoeditor.uibase.BaseCustomRadioButton
import com.pritetia.photoeditor.uibase.LinearLayoutRadioGroup
import com.pritetia.photoeditor.utils.AnalyticUtil
import com.pritetia.photoeditor.utils.IPlanManager
import com.pritetia.photoeditor.utils.Subscription
import com.pritetia.photoeditor.utils.SubscriptionDetails
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

class PaywallFragment : BaseFragment<PaywallFragmentContract.View, PaywallFragmentContract.Presenter>(
    R.layout.fragment_paywall
), PaywallFragmentContract.View {

    /**
     * The presenter comes from the injector's paywall component, which onDestroy releases.
     */
    override fun initPresenter(): PaywallFragmentContract.Presenter {
        return App.instance.injector.getPaywallComponent().paywallPresenter
    }

    /**
     * Held so a second retry alert is never stacked on a visible one, and so exit can close it.
     */
    private var errorOnLoadingAlert: AlertDialog? = null
    /**
     * Drives the carousel from 0 to 1. Each value is turned into a horizontal offset in
     * animateCards.
     */
    private val carouselAnimator = ValueAnimator.ofFloat(0f, 1f)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // An enabled callback tied to the view lifecycle, so system back goes to the presenter
        // instead of the default pop. It stops applying once the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                presenter.onBackPressed()
            }
        })

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.close_button).setOnClickListener {
            presenter.onCloseClicked()
        }

        requireView().findViewById<TextView>(R.id.next_button).setOnClickListener {
            presenter.onNextClicked()
        }

        // Only children tagged by showSubscriptionsList reach the presenter. An untagged child,
        // such as one clicked before the list loads, is ignored.
        requireView().findViewById<LinearLayoutRadioGroup>(R.id.subscription_radio_group)
            .onItemSelectedListener = { radioButton: BaseCustomRadioButton ->
                if (radioButton.tag != null) {
                    presenter.onSubscriptionSelected(radioButton.tag as Subscription)
                }
            }

        val promoCarousel : FrameLayout = requireView().findViewById(R.id.promo_carousel)
        // Item widths are zero until measured, so the listener waits for a real size, then removes
        // itself so itemsWidth is computed only once.
        promoCarousel.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // wait until layout is done
                if (promoCarousel.measuredWidth > 0 && promoCarousel.measuredHeight > 0) {
                    promoCarousel.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    itemsWidth = calcItemsWidth()
                }
            }
        })
        AnalyticUtil.onPaywallOpened(openedFrom)
    }

    override fun onStart() {
        super.onStart()

        val trialInfo = requireView().findViewById<TextView>(R.id.info_text)
        // The end date is built again on every start, so it stays three days from the current day.
        trialInfo.text = getString(R.string.paywall_trial_info, getFormattedTrialEndDate())
    }

    override fun onResume() {
        super.onResume()

        AnalyticUtil.onPaywallScreenResume()
        animateCards(true)
    }

    override fun onPause() {
        super.onPause()

        AnalyticUtil.onPaywallScreenPause()
        animateCards(false)
    }

    override fun onDestroy() {
        super.onDestroy()

        App.instance.injector.releasePaywallComponent()
    }

    /**
     * Pairs the i-th plan with the i-th child of the radio group by storing the Subscription in
     * the child's tag. The click listener later reads that tag back.
     */
    override fun showSubscriptionsList(
        subscriptions: List<SubscriptionDetails>,
        selectedSubscription: Subscription
    ) {
        setLoadingState(false)

        // Stays 0 when no plan equals selectedSubscription, so the first child is then selected.
        var selectedSubscriptionIdx = 0
        subscriptions.forEachIndexed { idx, subscriptionDetails ->
            val radio = requireView()
                .findViewById<LinearLayoutRadioGroup>(R.id.subscription_radio_group)
                .getChildAt(idx).apply {
                    tag = subscriptionDetails.subscription
                }

            (radio as SubscriptionItemRadioButton).setSubscription(subscriptionDetails)
            if (subscriptionDetails.subscription == selectedSubscription) {
                selectedSubscriptionIdx = idx
            }

            val radioCount = requireView()
                .findViewById<LinearLayoutRadioGroup>(R.id.subscription_radio_group)
                .childCount

            // Logs when the plan list is longer than the number of radio children.
            if (idx + 1 > radioCount) {
                AnalyticUtil.onWrongSubscriptionsList(subscriptions)
            }
        }

        // Clicks the chosen child in code, so it is selected by the same path as a tap.
        requireView()
            .findViewById<LinearLayoutRadioGroup>(R.id.subscription_radio_group)
            .getChildAt(selectedSubscriptionIdx)
            .performClick()
    }

    /**
     * Hiding the error leaves the progress overlay as it is. showSubscriptionsList turns it off
     * when data arrives.
     */
    override fun showErrorOnLoadingSubscriptionsList(show: Boolean) {
        if(show) {
            setLoadingState(true)
        }
        showErrorOnLoadingAlert(show)
    }

    override fun launchPurchaseFlow(planManager: IPlanManager, sku: String) {
        planManager.subscribe(requireActivity(), sku)
    }

    override fun setTrialTextVisible(visible: Boolean) {
        val view = requireView().findViewById<TextView>(R.id.info_text)
        view.visibility = if(visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Closes any open retry alert first, because exit can be reached from that alert's own
     * buttons.
     */
    override fun exit() {
        errorOnLoadingAlert?.dismiss()
        AnalyticUtil.onPurchaseScreenClosed()
        when(openedFrom) {
            // For these sources the screen returns to whatever opened it.
            SETTINGS_SCREEN_AD,
            EDIT_SCREEN_PREMIUM_FILTERS,
            EDIT_SCREEN_SUPER_PREMIUM_FILTERS,
            EDIT_SCREEN_PREMIUM_EFFECTS,
            EDIT_SCREEN_SUPER_PREMIUM_EFFECTS,
            EDIT_SCREEN_PREMIUM_TEXTURES,
            EDIT_SCREEN_SUPER_PREMIUM_TEXTURES,
            EDIT_SCREEN,
            REWARDED_AD_DIALOG -> {
                findNavController().popBackStack()
            }
            else -> {
                // Any other value goes to the start screen. That includes START_SCREEN, a missing
                // key (Bundle.getInt gives 0) and null arguments.
                val navDirections = when(openedFrom) {
                    SETTINGS_SCREEN ->
                        PaywallFragmentDirections.actionPaywallFragmentToAppSettingsFragment()
                    else -> {
                        PaywallFragmentDirections.actionPaywallFragmentToStartFragment(true)
                    }
                }

                // launchSingleTop keeps the destination from being stacked twice if it is already
                // on top.
                val navOptions = navOptions {
                    launchSingleTop = true
                }
                findNavController().navigate(navDirections, navOptions)
            }
        }
    }

    /**
     * Pixel width of the first half of the carousel items. It stays 0 until the layout listener
     * sets it, so the cards do not move before that.
     */
    private var itemsWidth = 0
    private val carouselItemsArray: Array<View> by lazy {
        arrayOf(requireView().findViewById(R.id.item_1),
            requireView().findViewById(R.id.item_2),
            requireView().findViewById(R.id.item_3),
            requireView().findViewById(R.id.item_4),
            requireView().findViewById(R.id.item_5),
            requireView().findViewById(R.id.item_6),
            requireView().findViewById(R.id.item_7),
            requireView().findViewById(R.id.item_8),
            requireView().findViewById(R.id.item_9),
            requireView().findViewById(R.id.item_10))
    }

    /**
     * Moves the whole row left by value × itemsWidth and places each card at the summed widths of
     * the cards before it. With ten 200px cards, itemsWidth is 1000. At value 0.5 the offset is
     * −500, so card 1 is at −500 and card 2 at −300. After 32 s the row has moved by the width of
     * the first five cards, then it starts again from 0.
     */
    private fun animateCards(animate: Boolean) {
        if (!animate) {
            carouselAnimator.cancel()
            return
        }

        carouselAnimator.repeatCount = ValueAnimator.INFINITE
        carouselAnimator.interpolator = LinearInterpolator()
        carouselAnimator.duration = 32000L
        carouselAnimator.addUpdateListener { animation: ValueAnimator ->
            var padding = 0
            val x = -(animation.animatedValue as Float) * itemsWidth
            for (item in carouselItemsArray) {
                item.translationX = padding + x
                padding += item.measuredWidth
            }
        }
        carouselAnimator.start()
    }

    /**
     * Hides the trial text and shows a non-dismissable-by-outside-touch dialog. Retry puts the
     * screen back into loading and asks the presenter to reload. Cancel, or back, leaves through
     * exit. A call with false only dismisses an existing alert.
     */
    private fun showErrorOnLoadingAlert(show: Boolean) {
        if (!show) {
            // Returns Unit whether or not an alert exists.
            return errorOnLoadingAlert?.dismiss() ?: Unit
        }

        setTrialTextVisible(false)
        if (errorOnLoadingAlert?.isShowing == true) {
            return
        }

        val view =
            layoutInflater.inflate(R.layout.dialog_error_on_loading_subscriptions, null, false)
        errorOnLoadingAlert = AlertDialog.Builder(requireContext())
            .setView(view)
            .create()
        view.findViewById<Button>(R.id.action_button).setOnClickListener {
            errorOnLoadingAlert?.dismiss()
            setLoadingState(true)
            presenter.refreshSubscriptionsList()
        }
        view.findViewById<Button>(R.id.cancel_button).setOnClickListener {
            errorOnLoadingAlert?.dismiss()
            exit()
        }

        errorOnLoadingAlert?.setOnCancelListener {
            errorOnLoadingAlert?.dismiss()
            exit()
        }

        // The inflated view has no parent yet, so its rootView is itself. Its params are usually
        // absent, so a match-parent/wrap-content set is made to carry the margins.
        var rootViewParams = view.rootView.layoutParams as? ConstraintLayout.LayoutParams
            ?: ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        rootViewParams.apply {
            val margin = resources.getDimensionPixelOffset(R.dimen.alert_margins)
            setMargins(margin, margin, margin, margin)
        }.also {
            view.rootView.layoutParams = it
        }

        errorOnLoadingAlert?.setCanceledOnTouchOutside(false)
        // A transparent window background lets the dialog layout's own shape show without the
        // default frame behind it.
        errorOnLoadingAlert?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        errorOnLoadingAlert?.show()
    }

    /**
     * While loading, the progress overlay is shown and Next is disabled, so no purchase starts
     * without a selected plan.
     */
    private fun setLoadingState(turnOn: Boolean) {
        requireView().findViewById<FrameLayout>(R.id.progress).visibility =
            if (turnOn) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }

        requireView().findViewById<TextView>(R.id.next_button).isEnabled = !turnOn
    }

    /**
     * Adds three days to the current local date and formats it as two-digit day/month/year in the
     * device locale.
     */
    private fun getFormattedTrialEndDate(): String {
        val calendar: Calendar = GregorianCalendar.getInstance()
        calendar.add(Calendar.DATE, 3)
        val dateFormat = SimpleDateFormat("dd/MM/yy", Locale.getDefault())
        return dateFormat.format(calendar.time)
    }

    /**
     * Read on each access, so it always reflects the current arguments.
     */
    private val openedFrom: Int?
        get() = arguments?.getInt("openedFrom")

    /**
     * Integer division picks the first half. Ten items give indices 0–4.
     */
    private fun calcItemsWidth() = run {
        var width = 0
        for(i in 0 until carouselItemsArray.size / 2 ) {
            width += carouselItemsArray[i].measuredWidth
        }
        width
    }

    /**
     * Codes for the screen that opened the paywall. exit matches on them, and they are also sent
     * to analytics.
     */
    companion object {
        const val START_SCREEN = 0
        const val SETTINGS_SCREEN = 1
        const val SETTINGS_SCREEN_AD = 2
        const val EDIT_SCREEN_PREMIUM_FILTERS = 3
        const val EDIT_SCREEN = 4
        const val REWARDED_AD_DIALOG = 5
        const val EDIT_SCREEN_PREMIUM_EFFECTS = 6
        const val EDIT_SCREEN_PREMIUM_TEXTURES = 7
        const val EDIT_SCREEN_SUPER_PREMIUM_FILTERS = 8
        const val EDIT_SCREEN_SUPER_PREMIUM_EFFECTS = 9
        const val EDIT_SCREEN_SUPER_PREMIUM_TEXTURES = 10
    }
}
