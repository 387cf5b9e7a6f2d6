/*
 * Turns the OnboardingPage entries into an endless ViewPager2 feed by reporting a huge item count
 * and mapping positions back with modulo. Each page fragment forwards its finish event to
 * onPageFinish.
 */
package com.pritetia.photoeditor.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.pritetia.photoeditor.onboarding.page.OnboardingPage
import com.pritetia.photoeditor.onboarding.page.OnboardingPageFragment

class OnboardingInfiniteAdapter(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val onPageFinish: () -> Unit
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val realCount = OnboardingPage.values().size

    override fun getItemCount(): Int {
        // With no pages there are no items, so createFragment never runs position % 0.
        return if (realCount == 0) 0 else MAX_VALUE
    }

    /**
     * With 3 pages, position 1_000_000 maps to entry 1_000_000 % 3 = 1.
     */
    override fun createFragment(position: Int): Fragment =
        OnboardingPageFragment.newInstance(OnboardingPage.values()[position % realCount].name)
            .apply {
                setOnPageFinishListener {
                    onPageFinish.invoke()
                }
            }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Start in the middle so the user can swipe in both directions
        recyclerView.scrollToPosition(MAX_VALUE / 2)
    }

    /**
     * Expects the manager's last fragment to be an OnboardingPageFragment; an empty list or
     * another type throws.
     */
    fun onPageSelected() {
        (fragmentManager.fragments[fragmentManager.fragments.size - 1] as OnboardingPageFragment).onPageSelected()
    }

    companion object {
        const val MAX_VALUE = 2_000_000
    }
}
