/*
 * A fixed, ordered set of onboarding pages, each pairing title and description string resources
 * with a background drawable.
 */
package com.pritetia.photoeditor.onboarding.page

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pritetia.photoeditor.R

/**
 * OnboardingPageFragment restores a page from its constant name with valueOf, so renaming a
 * constant breaks any name passed to newInstance.
 */
enum class OnboardingPage(@StringRes val titleRes: Int, @StringRes val descriptionRes: Int, @DrawableRes val backgroundRes: Int) {
    CREATE_WITH_PICVERSE(R.string.create_with_picverse_title, R.string.create_with_picverse_description, R.drawable.img_create_with_picverse),
    POPULAR_EFFECTS(R.string.popular_effects_title, R.string.popular_effects_description, R.drawable.img_popular_effects),
    TRENDY_FILTERS(R.string.trendy_filters_title, R.string.trendy_filters_description, R.drawable.img_trendy_filters),
    BACKGROUND_BLUR(R.string.background_blur_title, R.string.background_blur_description, R.drawable.img_background_blur)
}
