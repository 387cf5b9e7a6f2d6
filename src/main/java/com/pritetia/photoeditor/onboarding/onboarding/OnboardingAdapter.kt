/*
 * Feeds the onboarding ViewPager2 with one OnboardingPageFragment per OnboardingPage value, in
 * enum order. Presenter state is pushed into a single LiveData that only the BUY_PREMIUM page
 * observes, so updates reach it while that page is started. setCurrentPage marks which page
 * fragment is current by its position in the fragment manager.
 */
package com.pritetia.photoeditor.onboarding.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pritetia.photoeditor.onboarding.OnboardingViewModel
import com.pritetia.photoeditor.onboarding.onboarding.page.OnboardingPage
import com.pritetia.photoeditor.onboarding.onboarding.page.OnboardingPageFragment

class OnboardingAdapter(val fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    private var onboardingState: MutableLiveData<OnboardingViewModel> = MutableLiveData()

    /**
     * After a state restore the manager already holds every page and createFragment is not called
     * for them, so the last fragment is subscribed to the state here instead.
     */
    init {
        //restored state
        if (fragmentManager.fragments.size == itemCount) {
            fragmentManager.fragments.last().let {
                it as OnboardingPageFragment
                onboardingState.observe(it, Observer { newState -> it.setOnboardingState(newState) })
            }
        }
    }

    fun setCurrentPage(currentIndex: Int) {
        // Every fragment in the manager is cast to OnboardingPageFragment and its list index is
        // taken as its page; for example, with index 2 selected, only the third fragment gets
        // isCurrent true.
        fragmentManager.fragments.mapIndexed { index, fragment ->
            (fragment as OnboardingPageFragment) to (index == currentIndex)
        }.forEach {
            it.first.isCurrent = it.second
        }
    }

    override fun createFragment(position: Int): Fragment {
        // Position maps directly to the enum ordinal, so page order follows the OnboardingPage
        // declaration order.
        val pagerItem = OnboardingPage.values()[position]
        return OnboardingPageFragment.newInstance(pagerItem.name).apply {
            if (pagerItem == OnboardingPage.BUY_PREMIUM) {
                onboardingState.observe(this, { setOnboardingState(it) })
            }
        }
    }

    override fun getItemCount(): Int = OnboardingPage.values().size

    fun updateOnboardingState(newState: OnboardingViewModel) {
        onboardingState.value = newState
    }

}
