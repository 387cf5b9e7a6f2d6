/*
 * Defines the onboarding pages in display order, each pairing title and description string
 * resources with the name of the video shown on that page.
 */
package com.pritetia.photoeditor.onboarding.onboarding.page

import androidx.annotation.StringRes
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.onboarding.base.BaseOnboardingPage

/**
 * videoResName is a plain string rather than a resource ID, so the compiler does not check that a
 * matching video exists.
 */
enum class OnboardingPage(
    @StringRes override val titleRes: Int,
    @StringRes override val descriptionRes: Int,
    val videoResName: String,
) : BaseOnboardingPage {
    FILTERS(
        R.string.onboarding_filters_title,
        R.string.onboarding_filters_description,
        "filters_onboarding"
    ),
    EFFECTS(
        R.string.onboarding_effects_title,
        R.string.onboarding_effects_description,
        "effects_onboarding"
    ),
    BLUR(
        R.string.onboarding_blur_title,
        R.string.onboarding_blur_description,
        "blur_selective_onboarding"
    ),
    TOOLS(
        R.string.onboarding_tools_title,
        R.string.onboarding_tools_description,
        "blur_adj_sharp_onboarding"
    ),
    BUY_PREMIUM(
        R.string.onboarding_buy_title,
        R.string.onboarding_buy_description,
        "end_onboarding"
    )
}
