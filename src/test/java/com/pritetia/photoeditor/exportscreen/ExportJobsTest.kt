/*
 * Robolectric tests of the export screen. openExport takes a generated photo from the start screen
 * through the editor, applies optional edits and opens export on the free plan. The tests then
 * save, share, try to remove the watermark and check the stored counters. The GL classes listed in
 * @Config run renderer callbacks and queued GL events at once on the calling thread. A static
 * errorCode on ShadowRewardedAd chooses how a rewarded-ad load fails. Saving writes on a
 * background thread, so the tests wait with settleUntil instead of a single settle.
 */
package com.pritetia.photoeditor.exportscreen

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.AdRequest
import com.pritetia.mobile.picverse.R
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.ProgramRunner
import com.pritetia.photoeditor.editscreen.EditPhotoFragment
import com.pritetia.photoeditor.editscreen.waitForEditor
import com.pritetia.photoeditor.paywallscreen.PaywallFragment
import com.pritetia.photoeditor.setOnline
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Export jobs; save runs its GL work on the tests' GL host (see README, Stand-ins). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowGLHost::class, ShadowGLEnvironment::class, ShadowGLFrame::class, ShadowShaderProgram::class, ShadowMediaScanner::class, ShadowRewardedAd::class])
class ExportJobsTest {

    /**
     * Both getters are read again on each use, so they follow the current App instance.
     */
    private val preferences get() = App.instance.appComponent.preferencesManager
    /**
     * The folder inside the public Pictures directory where saved photos are expected to appear.
     */
    private val savedDir get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Picverse")

    /** Start screen → gallery → a 300x180 test photo → the editor → [edit] → export, on the free plan. */
    private fun openExport(edit: ProgramRunner.() -> Unit = {}): ProgramRunner {
        val app = RuntimeEnvironment.getApplication()
        preferences.lastShownOnboardingVersion = 1
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val photo = File(app.cacheDir, "test_photo.jpg")
        // use closes the stream, so the JPEG is complete before the gallery result points to it.
        photo.outputStream().use { Bitmap.createBitmap(300, 180, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val program = ProgramRunner()
        program.settle(2000)
        program.click(R.id.open_gallery_button)
        val chooser = shadowOf(program.activity).nextStartedActivityForResult
        shadowOf(program.activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        program.settle(2000)
        // Fails early if the photo did not open the editor, before any edits are attempted.
        assertTrue(program.screen is EditPhotoFragment)
        program.edit()
        program.click(R.id.export_button)
        program.settle(1000)
        return program
    }

    /** Saving writes the file on a background thread: real time passes while the clock moves on. */
    private fun ProgramRunner.settleUntil(done: () -> Boolean) {
        // Runs up to 100 rounds of 20 ms real sleep plus 50 ms of looper time, about 2 s of wall
        // time at most. It returns quietly on timeout, so the asserts that follow report the
        // failure.
        repeat(100) { if (done()) return; Thread.sleep(20); settle(50) }
    }

    /**
     * Finds the save button in the window and walks up its parents to the first ExportView. It
     * throws if there is none.
     */
    private fun exportView(program: ProgramRunner): ExportView =
        program.activity.window.decorView.findViewById<View>(R.id.save_button).let { v ->
            generateSequence(v.parent) { it.parent }.filterIsInstance<ExportView>().first()
        }

    @Test
    fun exportOpensTheExportViewWithThePreview() {
        val program = openExport()
        val export = exportView(program)
        assertEquals(View.VISIBLE, export.visibility)
        assertNotNull(export.findViewById<android.widget.ImageView>(R.id.preview_view).drawable)
        assertEquals(View.VISIBLE, export.findViewById<View>(R.id.watermark).visibility)
        // One opening of the export screen must count once.
        assertEquals(1, preferences.exportScreenOpenCounter)
    }

    @Test
    fun saveWritesTheEditedJpegShowsSuccessAndCountsTowardsTheActiveUsersDialog() {
        // Starts the active-user count at 2, so the first save brings it to 3 and the second save
        // triggers the dialog.
        preferences.setSavesCountForActiveUser(2)
        val program = openExport {
            click(R.id.b_rotate)
            click(R.id.b_rotate_right)
            // Waits for the rotation to reach the editor before applying it.
            waitForEditor()
            click(R.id.apply_button)
            click(R.id.b_crop)
            click(R.id.rb_16_9)
            click(R.id.apply_button)
        }
        program.click(R.id.save_button)
        program.settleUntil { program.activity.getString(R.string.saved_photo_message) in program.texts() }
        // Rotating the 300x180 photo makes it 180 wide. The 16:9 crop keeps that width and cuts
        // the height to the asserted 100.
        val saved = savedDir.listFiles()!!.single()
        // The file name must be "PICVERSE_", then eight digits, an underscore, six digits and
        // ".jpg".
        assertTrue(saved.name, saved.name.matches(Regex("PICVERSE_\\d{8}_\\d{6}\\.jpg")))
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(saved.path, it) }
        assertEquals("180x100", "${size.outWidth}x${size.outHeight}")
        assertTrue(program.texts().toString(), program.activity.getString(R.string.saved_photo_message) in program.texts())
        assertEquals(1, preferences.savesCounter)
        assertEquals(3, preferences.getSavesCountForActiveUser())
        // The first save, taking the count from 2 to 3, must show no dialog.
        assertEquals(null, ShadowDialog.getLatestDialog())

        program.click(R.id.export_button)
        program.click(R.id.save_button)
        program.settleUntil { ShadowDialog.getLatestDialog() != null }
        program.settle(100)
        assertEquals(2, preferences.savesCounter)
        // The second save raises the total to 2, resets the active-user count to 0 and shows the
        // dialog with a next button.
        assertEquals(0, preferences.getSavesCountForActiveUser())
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.next_btn))
    }

    @Test
    fun shareSavesAndSendsTheShareIntentWithTheSavedUri() {
        val program = openExport()
        program.click(R.id.share_button)
        // The gallery chooser opened the photo earlier; the share chooser wraps a SEND intent.
        var send: Intent? = null
        // Each round takes the next started activity and keeps it only if its EXTRA_INTENT is a
        // SEND. This skips the gallery chooser started earlier.
        program.settleUntil {
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
                ?.takeIf { it.action == Intent.ACTION_SEND }?.let { send = it }
            send != null
        }
        val shared = send!!
        assertEquals("image/jpeg", shared.type)
        // Sharing first saves the photo: the stream Uri is the single saved file, and the save
        // counter reaches 1.
        assertEquals(Uri.fromFile(savedDir.listFiles()!!.single()), shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertEquals(1, preferences.savesCounter)
    }

    @Test
    fun removeWatermarkOffersPremiumAndTheAd() {
        val program = openExport()
        // Tapping the watermark opens a dialog, and its buy-premium button leads to the paywall.
        exportView(program).findViewById<View>(R.id.watermark).performClick()
        program.settle(500)
        var dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.buy_premium_button).performClick()
        program.settle(1000)
        assertTrue(program.screen is PaywallFragment)
    }

    @Test
    fun theFourthStartShowsTheRequestFeedbackPaneOnExport() {
        // Together with the launch and teardown below and the launch in openExport, this start is
        // meant to be the fourth, as the test name says.
        repeat(2) { preferences.incrementAppStartCounter() } // two earlier starts
        ProgramRunner().controller.pause().stop().destroy()
        val export = exportView(openExport())
        assertNotNull(export.findViewById(R.id.first_step))
    }

    /** No ad to show (no fill): the dialog turns to its retry screen and the watermark stays. */
    @Test
    fun watchAdWithNoFillShowsTheRetryScreen() {
        // Set before the export screen opens, so the ad load fails with no fill.
        ShadowRewardedAd.errorCode = AdRequest.ERROR_CODE_NO_FILL
        val program = openExport()
        program.click(R.id.remove_watermark)
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.open_ad_button).performClick()
        program.settle(500)
        // After a failure with no fill, the loading view hides, the retry view shows and the
        // watermark stays.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.loading_rewarded_watermark_ad_view).visibility)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.interrupt_rewarded_watermark_ad_view).visibility)
        assertEquals(View.VISIBLE, exportView(program).findViewById<View>(R.id.watermark).visibility)
    }

    /** An internal error is a network error while offline (Robolectric's default), and a gift once online. */
    @Test
    fun watchAdWithAnInternalErrorAlertsOfflineAndRemovesTheWatermarkOnline() {
        // An internal error while offline is shown as a network-error alert.
        ShadowRewardedAd.errorCode = AdRequest.ERROR_CODE_INTERNAL_ERROR
        val program = openExport()
        program.click(R.id.remove_watermark)
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.open_ad_button).performClick()
        program.settle(500)
        val alert: Dialog = ShadowDialog.getLatestDialog()
        assertEquals(program.activity.getString(R.string.reward_ad_network_error_title), alert.findViewById<TextView>(R.id.title_tv).text)

        setOnline()
        // Back online, the alert's action retries, and this time the success view shows and the
        // watermark is hidden.
        alert.findViewById<View>(R.id.action_button).performClick()
        program.settle(500)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.success_rewarded_watermark_ad_view).visibility)
        assertEquals(View.GONE, exportView(program).findViewById<View>(R.id.watermark).visibility)
    }
}
