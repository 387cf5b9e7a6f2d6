/*
 * Holds timing and count constants for the paywall carousel and trial.
 */
package com.pritetia.photoeditor.paywallscreen

private const val CAROUSEL_CYCLE_DURATION_MS = 32000L
private const val CAROUSEL_ITEMS_NUM = 5
private const val TRIAL_DAYS_NUMBER = 3
