/*
 * Shows the onboarding screen as the passive view of OnboardingPresenter under Moxy. The presenter
 * pushes an OnboardingViewModel through setOnboardingState, which sets up the try button,
 * description, progress bar, error dialog, close buttons and back handling. User actions go back
 * through lambdas in the model or through presenter methods. A ViewPager2 backed by
 * OnboardingInfiniteAdapter shows the pages, and a page callback reduces pager positions to page
 * indices for the indicator and the presenter. The presenter comes from the injector's onboarding
 * component, which onDestroyView releases.
 */
package com.pritetia.photoeditor.onboarding

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.onboarding.page.OnboardingPage
import com.pritetia.photoeditor.utils.AnalyticUtil
import com.pritetia.photoeditor.utils.IPlanManager
import com.rd.PageIndicatorView
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class OnboardingFragment : MvpAppCompatFragment(R.layout.fragment_onboarding), OnboardingContract.View {

    @InjectPresenter
    lateinit var presenter: OnboardingPresenter
    private lateinit var adapter: OnboardingInfiniteAdapter

    /**
     * The button text follows the model's button type, and GET_OFFER inserts discountValue as a
     * string into the offer label. The click listener is replaced on every call, so only the
     * latest model's onTryButtonClick runs.
     */
    override fun setOnboardingState(viewModel: OnboardingViewModel) {
        requireView().findViewById<TextView>(R.id.try_button).text = when (viewModel.tryButtonType) {
            OnboardingButtonType.TRY_NOW -> getString(R.string.onboarding_try_now)
            OnboardingButtonType.TRY_AGAIN -> getString(R.string.try_again)
            OnboardingButtonType.GET_OFFER -> getString(
                R.string.onboarding_clips_offer_subscribe,
                "${viewModel.discountValue}"
            )
        }

        requireView().findViewById<TextView>(R.id.try_button).isEnabled = viewModel.tryButtonEnabled
        requireView().findViewById<TextView>(R.id.try_button).setOnClickListener {
            viewModel.onTryButtonClick.invoke()
        }

        requireView().findViewById<TextView>(R.id.state_description).visibility =
            if (viewModel.descriptionVisible) View.VISIBLE else View.GONE
        // This is filled inside the when below, which picks both the text and its size. With no
        // subscriptionPrice the try-again text is used. A subscriptionPrice without a commonPrice
        // gives the trial text with that price. When both prices are present, the offer text takes
        // commonPrice then subscriptionPrice and uses the offer text size.
        var descriptionText = ""
        requireView().findViewById<TextView>(R.id.state_description).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            when {
                viewModel.subscriptionPrice == null -> {
                    descriptionText = getString(
                        R.string.onboarding_try_again_description
                    )
                    resources?.getDimension(R.dimen.onboarding_description_text_size_default)!!
                }
                viewModel.commonPrice == null -> {
                    descriptionText = getString(
                        R.string.onboarding_trial_three_condition,
                        viewModel.subscriptionPrice
                    )
                    resources?.getDimension(R.dimen.onboarding_description_text_size_default)!!
                }
                else -> {
                    descriptionText = getString(
                        R.string.onboarding_clips_offer_trial_seven_condition,
                        viewModel.commonPrice, viewModel.subscriptionPrice
                    )
                    resources?.getDimension(R.dimen.onboarding_description_text_size_offer)!!
                }
            }
        )
        // The legacy HTML mode renders the markup in the string resources.
        requireView().findViewById<TextView>(R.id.state_description).text = HtmlCompat.fromHtml(descriptionText, HtmlCompat.FROM_HTML_MODE_LEGACY)


        requireView().findViewById<ProgressBar>(R.id.progress).visibility =
            if (viewModel.progressBarVisible) View.VISIBLE else View.GONE

        // A new no-connection dialog is built each time a model with errorVisible arrives.
        if (viewModel.errorVisible) showNetworkError()

        // A model without its own close handler falls back to the presenter's. The same lambda
        // serves both close buttons and the system back action.
        val onCloseClick = viewModel.onCloseButtonClick ?: presenter::onCloseButtonClick
        setOnCloseClick(onCloseClick)

        // Each call registers another callback tied to the view lifecycle. The dispatcher runs the
        // most recently added enabled one, so back follows the latest model, and all of them are
        // removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onCloseClick.invoke()
            }
        })
    }

    /**
     * The plan manager starts the purchase for the given sku against the host activity.
     */
    override fun launchPurchaseFlow(planManager: IPlanManager, sku: String) {
        planManager.subscribe(requireActivity(), sku)
    }

    /**
     * Leaves onboarding by popping this destination off the navigation back stack.
     */
    override fun exit() {
        findNavController().popBackStack()
    }

    /**
     * OLD and NEW each show one close button and hide the other.
     */
    override fun showCloseButton(style: OnboardingCloseButtonStyle) {
        when (style) {
            OnboardingCloseButtonStyle.OLD -> {
                requireView().findViewById<ImageButton>(R.id.close_button).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.new_close_button).visibility = View.GONE
            }
            OnboardingCloseButtonStyle.NEW -> {
                requireView().findViewById<ImageButton>(R.id.close_button).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.new_close_button).visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    /**
     * The dialog is not cancelable, so it closes only through its two buttons. Each button
     * dismisses the dialog before invoking the model's matching callback.
     */
    override fun showExitConfirmationDialog(viewModel: ExitConfirmationDialogViewModel) {
        val alertDialog: AlertDialog = AlertDialog.Builder(requireContext()).create()
        alertDialog.setTitle(getString(R.string.onboarding_clips_offer_cancel_alert_title))
        alertDialog.setMessage(getString(R.string.onboarding_clips_offer_cancel_alert_message))

        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            getString(R.string.onboarding_clips_offer_cancel_alert_apply_btn),
            { dialog, _ ->
                dialog.dismiss()
                viewModel.onConfirmButtonClick.invoke()
            }
        )

        alertDialog.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            getString(R.string.onboarding_clips_offer_cancel_alert_cancel_btn),
            { dialog, _ ->
                dialog.dismiss()
                viewModel.onCancelButtonClick.invoke()
            }
        )
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    override fun onResume() {
        super.onResume()
        // This is paired with onPause, which reports the matching pause.
        AnalyticUtil.onOnboardingScreenResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The close buttons work with the presenter's handler before any model arrives.
        setOnCloseClick(presenter::onCloseButtonClick)
        // The callback moves the pager one position forward and then tells the adapter. It reads
        // adapter only when invoked, which happens after this assignment completes.
        adapter = OnboardingInfiniteAdapter(childFragmentManager, lifecycle) {
            requireView().findViewById<ViewPager2>(R.id.pager).currentItem =
                requireView().findViewById<ViewPager2>(R.id.pager).currentItem + 1
            adapter.onPageSelected()
        }
        // The indicator shows one dot per OnboardingPage value. The page callback reduces pager
        // positions to that range.
        requireView().findViewById<PageIndicatorView>(R.id.page_indicator).count = OnboardingPage.values().size
        requireView().findViewById<ViewPager2>(R.id.pager).adapter = adapter
        requireView().findViewById<ViewPager2>(R.id.pager).registerOnPageChangeCallback(viewPagerChangeCallBack)
    }

    override fun onPause() {
        super.onPause()
        AnalyticUtil.onOnboardingScreenPause()
    }

    override fun onDestroyView() {
        // The callback is unregistered before super.onDestroyView, while the view can still be
        // retrieved.
        requireView().findViewById<ViewPager2>(R.id.pager).unregisterOnPageChangeCallback(viewPagerChangeCallBack)
        App.instance.injector.releaseOnboardingComponent()
        super.onDestroyView()
    }

    @ProvidePresenter
    fun provideOnboardingPresenter(): OnboardingPresenter = App.instance.injector.getOnboardingComponent().onboardingPresenter

    private val viewPagerChangeCallBack = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // Only the start of a user drag reaches the presenter; settling and idle states are
            // ignored.
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                presenter.onPageDragged()
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Selecting position FIRST_ITEM_POSITION also notifies the adapter, the same call the
            // advance callback makes.
            if (position == FIRST_ITEM_POSITION) adapter.onPageSelected()
            // Pager positions are folded onto page indices. For example, with three pages,
            // position 7 gives 7 % 3 = 1, so the indicator selects dot 1 and the presenter
            // receives page number 2.
            val actualPosition = position % OnboardingPage.values().size
            requireView().findViewById<PageIndicatorView>(R.id.page_indicator).selection = actualPosition
            presenter.onPageChanged(actualPosition + 1)
        }
    }

    private fun showNetworkError() {
        // Each button reports to the presenter before dismissing the dialog. The dialog keeps the
        // builder's default cancelable state, so dismissing it by back or an outside touch calls
        // neither presenter method.
        val dialogView: View = layoutInflater.inflate(R.layout.dialog_no_internet_connection, null, false)
        val dialog: AlertDialog = AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .create()
        dialogView.findViewById<Button>(R.id.action_button).setOnClickListener {
            presenter.onErrorTryAgainClick()
            dialog.dismiss()
        }
        dialogView.findViewById<Button>(R.id.cancel_button).setOnClickListener {
            presenter.onErrorCancelClick()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Both close button styles share one handler, so switching style in showCloseButton needs no
     * rebinding.
     */
    private fun setOnCloseClick(onCloseClick: () -> Unit) {
        requireView().findViewById<ImageButton>(R.id.close_button).setOnClickListener { onCloseClick() }
        requireView().findViewById<LinearLayout>(R.id.new_close_button).setOnClickListener { onCloseClick() }
    }

    companion object {
        private const val FIRST_ITEM_POSITION = 1000000
    }
}
