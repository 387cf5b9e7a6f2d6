/*
 * Hosts the onboarding pager: it builds an OnboardingAdapter over the page enum, keeps the page
 * indicator in step with the pager, and forwards page selections and finished user drags to the
 * presenter. State from the presenter arrives in setOnboardingState, which passes it to the
 * adapter, shows the network error dialog when flagged, wires the close button and swallows back
 * presses. The indicator slides down as the user moves onto the BUY_PREMIUM page and is hidden
 * there. onViewCreated must run before any page callback or state call, since they use the
 * lateinit adapter.
 */
package com.pritetia.photoeditor.onboarding.onboarding

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.onboarding.OnboardingViewModel
import com.pritetia.photoeditor.onboarding.base.BaseOnboardingFragment
import com.pritetia.photoeditor.onboarding.onboarding.page.OnboardingPage
import com.rd.PageIndicatorView
import e.g.b.g.f.a.dpToPx
import e.g.b.g.f.a.onKeyboardHeightChanged
import e.g.b.g.f.a.setBottomOffset

class OnboardingFragment : BaseOnboardingFragment(R.layout.fragment_onboarding) {

    companion object {
        /**
         * Distance in dp that the indicator slides down over the swipe onto BUY_PREMIUM.
         */
        const val PAGE_INDICATOR_TRANSLATION_DP = 50
    }

    private lateinit var adapter: OnboardingAdapter

    override val viewPagerChangeCallBack = object : ViewPager2.OnPageChangeCallback() {

        // The pager item at the start of a user drag, or null when no drag is in progress, so a
        // page change made without dragging is never reported as a drag.
        var prevSlide:Int? = null

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // авто листание от менее к более поз, делаем анимацию таблеток по офсету
            // если последний слайд перетягиваем влево то убираем таблетки
            // авто листание от более к менее - плавно показываем таблетки
            if (position + 1 == OnboardingPage.BUY_PREMIUM.ordinal) {
                requireView().findViewById<View>(R.id.page_indicator).translationY =
                    positionOffset * pageIndicatorTranslation
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The presenter is told first, then the indicator is updated and hidden on
            // BUY_PREMIUM, and setCurrentPage marks only the selected page fragment as current.
            presenter.onPageChanged(position)
            requireView().findViewById<PageIndicatorView>(R.id.page_indicator).setSelection(position)
            requireView().findViewById<PageIndicatorView>(R.id.page_indicator).visibility =
                if (position != OnboardingPage.BUY_PREMIUM.ordinal) View.VISIBLE else View.INVISIBLE

            adapter.setCurrentPage(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)

            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                prevSlide = requireView().findViewById<ViewPager2>(R.id.pager).currentItem
            }
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                val curSlide = requireView().findViewById<ViewPager2>(R.id.pager).currentItem
                // Only drags that settle on a different page are reported, for example from 1 to
                // 2; a drag that snaps back is ignored, and prevSlide is cleared either way.
                if (prevSlide != null && prevSlide != curSlide) {
                    presenter.onPageDragged(prevSlide!!, curSlide)
                }
                prevSlide = null
            }
        }
    }

    override fun exit() {
        val navController = findNavController()
        // Navigates up only while this fragment is the current destination, so a call made after
        // navigation has already left it does nothing.
        if (navController.currentDestination?.id == R.id.OnboardingFragment) {
            navController.navigateUp()
        }
    }

    override fun onDestroyView() {
        //Free memory
        super.onDestroyView()
        requireView().findViewById<ViewPager2>(R.id.pager).unregisterOnPageChangeCallback(viewPagerChangeCallBack)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pages live in the child fragment manager, which OnboardingAdapter inspects to detect
        // restored pages and to mark the current one.
        adapter = OnboardingAdapter(childFragmentManager, lifecycle)
        requireView().findViewById<ViewPager2>(R.id.pager).adapter = adapter
        // Keeping every page alive keeps all page fragments in the child manager, which
        // setCurrentPage needs in order to index them by position.
        requireView().findViewById<ViewPager2>(R.id.pager).offscreenPageLimit = OnboardingPage.values().size
        requireView().findViewById<ViewPager2>(R.id.pager).registerOnPageChangeCallback(viewPagerChangeCallBack)

        requireView().findViewById<PageIndicatorView>(R.id.page_indicator).count = OnboardingPage.values().size
        // On each keyboard height change, the reported pixel value and the close button are passed
        // to setBottomOffset.
        requireActivity().onKeyboardHeightChanged { hotPixels ->
            setBottomOffset(hotPixels, requireView().findViewById<LinearLayout>(R.id.close_button))
        }
    }

    override fun setOnboardingState(viewModel: OnboardingViewModel) {
        // The adapter's LiveData carries the state on to the BUY_PREMIUM page.
        adapter.updateOnboardingState(viewModel)

        if (viewModel.errorVisible)
            showNetworkError()

        // The listener is replaced on each new state, so the close button calls the latest model's
        // callback.
        requireView().findViewById<LinearLayout>(R.id.close_button).setOnClickListener {
            viewModel.onCloseButtonClick.invoke()
        }

        // Back presses are consumed and ignored while the view lifecycle is alive; a new callback
        // is added on every state update.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // DO NOTHING
            }
        })
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout.
     */
    override fun setSkipButtonVisible(isVisible: Boolean) {
        if (isVisible)
            requireView().findViewById<LinearLayout>(R.id.close_button).visibility = View.VISIBLE
        else
            requireView().findViewById<LinearLayout>(R.id.close_button).visibility = View.INVISIBLE
    }

    /**
     * Pixel value of PAGE_INDICATOR_TRANSLATION_DP, fixed when the fragment is constructed and
     * read by onPageScrolled.
     */
    private val pageIndicatorTranslation = dpToPx(PAGE_INDICATOR_TRANSLATION_DP)
}
