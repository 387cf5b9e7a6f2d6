/*
 * Declares the two integer properties, titleRes and descriptionRes, that onboarding pages supply.
 */
package com.pritetia.photoeditor.onboarding.base

interface BaseOnboardingPage {
    val titleRes: Int
    val descriptionRes: Int
}
