/*
 * Starts PhotoEditorActivity with a preset in its intent and checks the try content screen it
 * opens. The tests cover the screen's description text, the Try button leading through a document
 * picker to the editor, a rejected preset falling back to the start screen, and the not-interested
 * button. startWithPreset stores the onboarding version and grants the storage permission before
 * launch. It then builds the intent from the preset string with the type "single" and settles for
 * a second. openPreset also asserts that the try content screen came up.
 */
package com.pritetia.photoeditor.trycontent

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.TextView
import com.pritetia.mobile.picverse.R
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.PhotoEditorActivity
import com.pritetia.photoeditor.ProgramRunner
import com.pritetia.photoeditor.editscreen.EditPhotoFragment
import com.pritetia.photoeditor.startscreen.StartFragment
import com.pritetia.photoeditor.utils.PermissionProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * The try content screen as a preset intent opens it. Its preset manager reads the effect lists
 * from the assets, so the runs need them.
 */
@RunWith(RobolectricTestRunner::class)
class TryContentJobsTest {

    /** By default a filter preset of the Tokyo group (template "T%s"), its 12th filter. */
    private fun startWithPreset(preset: String = "${TryContentParser.FILTER}${TryContentParser.EQUAL_DELIMITER}T12"): ProgramRunner {
        // Both of these are set before the runner starts the activity, so the launch reads them.
        App.instance.appComponent.preferencesManager.lastShownOnboardingVersion = 1
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionProvider.STORAGE_PERMISSION)
        // With the default argument, the preset value is FILTER, then EQUAL_DELIMITER, then "T12".
        val intent = Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity::class.java)
            .putExtra(TryContentConstants.PRESET_KEY, preset)
            .putExtra(TryContentConstants.PRESET_TYPE_KEY, "single")
        return ProgramRunner(intent).also { it.settle(1000) }
    }

    private fun openPreset(): ProgramRunner = startWithPreset().also { assertTrue(it.screen is TryContentFragment) }

    @Test
    fun tryPicksAPhotoAndOpensTheEditor() {
        val program = openPreset()
        // The description is the showcase string formatted with the preset's name, "T12".
        assertEquals(
            program.activity.getString(R.string.showcase_single_filter, "T12"),
            program.view<TextView>(R.id.content_description_text).text.toString()
        )

        program.click(R.id.try_button)
        val picker = shadowOf(program.activity).nextStartedActivityForResult
        // The Try button asks for ACTION_OPEN_DOCUMENT inside a chooser, whereas the start screen
        // asks for ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)

        // A real 8x8 PNG is written to a temp file and handed back as the picked document.
        val photo = File.createTempFile("photo", ".png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(program.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        program.settle(1000)
        assertTrue(program.screen is EditPhotoFragment)
    }

    @Test
    fun aRejectedPresetIsReportedAndTheStartScreenShows() {
        // This string is rejected. The test expects an IllegalArgumentException among the logs
        // tagged Crashlytics and the start screen instead of the try screen.
        val program = startWithPreset("=Dust1")
        assertTrue(program.screen is StartFragment)
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").any { it.throwable is IllegalArgumentException })
    }

    @Test
    fun notInterestedLeaves() {
        val program = openPreset()
        program.click(R.id.not_interested_button)
        assertTrue(program.screen is StartFragment)
    }
}
