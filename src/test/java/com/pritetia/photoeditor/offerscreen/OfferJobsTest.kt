/*
 * Starts the program from an intent carrying the extras a push puts on it, then checks the offer
 * screen that opens. The picture is cropped from the left. With no prices from billing, the buy
 * button stays disabled, the progress shows and the price text is hidden. Closing the offer lands
 * on the start screen.
 */
package com.pritetia.photoeditor.offerscreen

import android.content.Intent
import android.view.View
import com.pritetia.mobile.picverse.R
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.PhotoEditorActivity
import com.pritetia.photoeditor.ProgramRunner
import com.pritetia.photoeditor.startscreen.StartFragment
import com.pritetia.photoeditor.utils.Subscription
import com.pritetia.uicomponents.CustomImageView
import com.pritetia.uicomponents.ScaleType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The offer as a push opens it, where billing can't answer: no prices and no purchase yet. The
 * prices, discount and purchase with billing answering are OfferPresenterTest's.
 */
@RunWith(RobolectricTestRunner::class)
class OfferJobsTest {

    @Test
    fun aPushIntentWithAnOfferOpensTheOfferScreenAndCloseGoesBack() {
        // Set before ProgramRunner is made, so the program starts with onboarding counted as
        // shown. OnboardingJobsTest leaves this unset and sees OnboardingFragment open by itself.
        App.instance.appComponent.preferencesManager.lastShownOnboardingVersion = 1
        // The extras PushNotificationExtender puts on its intent.
        val intent = Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity::class.java)
            .putExtra(OfferConstants.OFFER_KEY, "spring")
            .putExtra(OfferConstants.PICTURE_URL_KEY, "file:///offer-picture.png")
            .putExtra(OfferConstants.OFFER_SKU_KEY, Subscription.MONTH_OFFER_1.sku)
            .putExtra(OfferConstants.COMMON_SKU_KEY, Subscription.MONTH_WITH_TRIAL_THREE.sku)
            .putExtra(OfferConstants.PIC_CROP_TYPE_KEY, "left")
        val program = ProgramRunner(intent)
        program.settle(1000)
        assertTrue(program.screen is OfferFragment)
        // The "left" crop extra put on the intent is read into the image view as
        // ScaleType.LEFT_CROP.
        assertEquals(ScaleType.LEFT_CROP, program.view<CustomImageView>(R.id.image_view).customScaleType)
        assertFalse(program.view<View>(R.id.get_offer_button).isEnabled)
        assertEquals(View.VISIBLE, program.view<View>(R.id.progress).visibility)
        // INVISIBLE rather than GONE: the price text is hidden but still takes its space in the
        // layout.
        assertEquals(View.INVISIBLE, program.view<View>(R.id.price_text_view).visibility)

        // Tapped with no dialog checked or dismissed first, so nothing here covers the close
        // button.
        program.click(R.id.close_button)
        assertTrue(program.screen is StartFragment)
    }
}
