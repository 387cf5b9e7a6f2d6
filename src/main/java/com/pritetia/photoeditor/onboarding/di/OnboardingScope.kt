/*
 * Runtime-retained javax.inject scope annotation, applied to the onboarding Dagger subcomponent.
 */
package com.pritetia.photoeditor.onboarding.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class OnboardingScope
