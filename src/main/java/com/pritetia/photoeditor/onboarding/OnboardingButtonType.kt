/*
 * Enumerates three onboarding button types: try now, try again, get offer.
 */
package com.pritetia.photoeditor.onboarding

enum class OnboardingButtonType {
    TRY_NOW,
    TRY_AGAIN,
    GET_OFFER
}
