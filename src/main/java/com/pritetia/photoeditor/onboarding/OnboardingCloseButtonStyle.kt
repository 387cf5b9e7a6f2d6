/*
 * The two close-button styles that showCloseButton passes to the view.
 */
package com.pritetia.photoeditor.onboarding

enum class OnboardingCloseButtonStyle {
    OLD,
    NEW
}
