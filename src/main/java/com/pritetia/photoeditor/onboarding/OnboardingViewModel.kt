/*
 * Immutable bundle of onboarding screen state and click callbacks; the close handler, discount and
 * common price default to null, so callers may omit them.
 */
package com.pritetia.photoeditor.onboarding

class OnboardingViewModel(
    val tryButtonType: OnboardingButtonType,
    val tryButtonEnabled: Boolean,
    val onTryButtonClick: () -> Unit,
    val descriptionVisible: Boolean,
    val subscriptionPrice: String?,
    val progressBarVisible: Boolean,
    val errorVisible: Boolean,
    val onCloseButtonClick: (() -> Unit)? = null,
    val discountValue: Int? = null,
    val commonPrice: String? = null,
)
