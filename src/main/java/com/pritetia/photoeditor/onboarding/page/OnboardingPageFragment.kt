/*
 * Shows one onboarding page and signals when it has been on screen for PAGE_DELAY (3 s).
 * newInstance stores the page's enum name in the arguments, and onViewCreated resolves that name
 * and fills the views. onPageSelected, called after setOnPageFinishListener, starts the timer that
 * calls the listener.
 */
package com.pritetia.photoeditor.onboarding.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.pritetia.photoeditor.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import moxy.MvpAppCompatFragment

class OnboardingPageFragment : MvpAppCompatFragment() {
    private lateinit var page: OnboardingPage
    /**
     * Does nothing until a listener is set, and is read only when the delay ends, so setting a new
     * listener later still takes effect.
     */
    private var onPageFinish: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_onboarding_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no argument the page stays unset and the views keep their layout defaults; an
        // unknown name makes valueOf throw.
        arguments?.getString(EXTRA_PAGE_NAME)?.let { pageName ->
            this.page = OnboardingPage.valueOf(pageName)
            initPage(this.page)
        }
    }

    fun onPageSelected() {
        // Uses the parent's scope, so the timer is cancelled with the parent rather than with this
        // page, and nothing runs if there is no parent.
        parentFragment?.lifecycleScope?.launch {
            delay(PAGE_DELAY)
            onPageFinish()
        }
    }

    fun setOnPageFinishListener(onPageFinish: () -> Unit) {
        this.onPageFinish = onPageFinish
    }

    private fun initPage(page: OnboardingPage) {
        requireView().findViewById<TextView>(R.id.title).text = getString(page.titleRes)
        requireView().findViewById<TextView>(R.id.description).text = getString(page.descriptionRes)
        requireView().findViewById<ImageView>(R.id.back).setImageResource(page.backgroundRes)
    }
    companion object {

        private const val PAGE_DELAY = 3000L
        private const val EXTRA_PAGE_NAME = "extra_page_name"
        fun newInstance(pageName: String): OnboardingPageFragment {
                val fragment = OnboardingPageFragment()
                val args = Bundle()
                args.putString(EXTRA_PAGE_NAME, pageName)
                fragment.arguments = args
                return fragment
            }
    }
}
