/*
 * Connects OnboardingFragment's presenter property to Moxy. getPresenterFields returns a single
 * field binder, whose providePresenter asks the fragment's provideOnboardingPresenter for an
 * instance. Its bind method then casts that presenter and stores it in the fragment's lateinit
 * presenter property.
 */
package com.pritetia.photoeditor.onboarding

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `OnboardingFragment$$PresentersBinder`: PresenterBinder<OnboardingFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in OnboardingFragment>> {
        return mutableListOf(PresenterBinder())
    }

    inner class PresenterBinder: PresenterField<OnboardingFragment>("presenter", null, OnboardingPresenter::class.java) {
        override fun bind(target: OnboardingFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as OnboardingPresenter
        }

        override fun providePresenter(delegated: OnboardingFragment): MvpPresenter<*> {
            return delegated.provideOnboardingPresenter()
        }
    }
}
