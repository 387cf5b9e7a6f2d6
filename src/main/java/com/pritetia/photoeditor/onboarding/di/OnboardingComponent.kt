/*
 * Dagger subcomponent in OnboardingScope that hands out the onboarding presenter.
 */
package com.pritetia.photoeditor.onboarding.di

import com.pritetia.photoeditor.onboarding.OnboardingPresenter
import dagger.Subcomponent

@Subcomponent
@OnboardingScope
interface OnboardingComponent {
    val onboardingPresenter: OnboardingPresenter
}
