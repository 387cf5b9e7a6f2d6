/*
 * Play billing product ids, one for each Subscription constant. Each id must be unique, since the
 * lookup map is keyed on them and a duplicate would keep only the later constant. The two clips
 * offer ids end in "offer1" and "offer2", which the suffix lookup relies on.
 */
package com.pritetia.photoeditor.utils

internal const val MONTH_SUBSCRIPTION_SKU = "com.pritetia.picverse.subscription.month"
internal const val YEAR_SUBSCRIPTION_SKU = "com.pritetia.picverse.subscription.year"
internal const val MONTH_OFFER_1_SUBSCRIPTION_SKU = "com.pritetia.picverse.subscription.month.offer1"
internal const val MONTH_WITH_TRIAL_THREE_SUBSCRIPTION_SKU = "com.pritetia.picverse.subscription.monthtrial3"
internal const val MONTH_ONBOARDING_WITH_TRIAL_THREE_SUBSCRIPTION_SKU = "com.pritetia.picverse.subscription.monthtrial3.onboarding"
internal const val MONTH_WITH_TRIAL_SEVEN_SUBSCRIPTION_SKU = "com.pritetia.picverse.subscription.monthtrial7"
internal const val MONTH_249_WITH_TRIAL_SEVEN_SUBSCRIPTION_SKU = "com.pritetia.picverse.subscription.month249trial7"
internal const val MONTH_CLIPS_OFFER_1_WITH_TRIAL_SEVEN_SUBSCRIPTION_SKU = "com.pritetia.picverse.subscription.clips.offer1"
internal const val MONTH_CLIPS_OFFER_2_WITH_TRIAL_SEVEN_SUBSCRIPTION_SKU = "com.pritetia.picverse.subscription.clips.offer2"
internal const val LIFETIME_SUBSCRIPTION_SKU = "com.pritetia.picverse.lifetime"
