/*
 * Drives the whole app through ProgramRunner under Robolectric and checks what the start screen
 * does for each user action. It covers picking a gallery photo with and without the storage
 * permission, the denied and blocked permission paths, and a cached image that skips the screen.
 * It also covers the settings and paywall buttons and the interstitial ad loader. Before each test
 * the onboarding version is stored, and then each test builds a fresh ProgramRunner. The helpers
 * read what the activity's Robolectric shadow recorded (the chooser, the permission request), feed
 * a result back and let the program settle. Outcomes are read from the shown screen, its views and
 * the shared preferences manager.
 */
package com.pritetia.photoeditor.startscreen

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.pritetia.mobile.picverse.R
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.ProgramRunner
import com.pritetia.photoeditor.editscreen.EditPhotoFragment
import com.pritetia.photoeditor.editscreen.EditPhotoFragmentArgs
import com.pritetia.photoeditor.paywallscreen.PaywallFragment
import com.pritetia.photoeditor.settingsscreen.AppSettingsFragment
import com.pritetia.photoeditor.utils.PermissionProvider.Companion.STORAGE_PERMISSION
import com.pritetia.photoeditor.utils.PermissionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start screen's jobs, each done from the program's start as a user would do it.
 */
@RunWith(RobolectricTestRunner::class)
class StartScreenJobsTest {

    /**
     * These are getters rather than stored values, so each access reads App.instance and its
     * component afresh.
     */
    private val app get() = App.instance
    private val prefs get() = app.appComponent.preferencesManager

    @Before
    fun skipOnboarding() {
        // This is written before any test builds a ProgramRunner, so the launch reads it.
        prefs.lastShownOnboardingVersion = 1
    }

    /**
     * Writes an 8x8 ARGB bitmap as a PNG into the given file and returns a file: Uri to it. The
     * default file is picked.png in the app's files dir; a caller passes another file to put the
     * image somewhere else, such as the cache dir.
     */
    private fun testImage(file: File = File(app.filesDir, "picked.png")): Uri {
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * Reads the image Uri the editor was opened with from its navigation arguments. The cast
     * throws unless the current screen is EditPhotoFragment, so a call also proves the editor is
     * showing.
     */
    private fun ProgramRunner.editorImage(): Uri =
        EditPhotoFragmentArgs.fromBundle((screen as EditPhotoFragment).requireArguments()).imageUri

    /** Opens the gallery from the chooser the start screen sent, picks [uri] and comes back. */
    private fun ProgramRunner.pick(uri: Uri) {
        // The start screen starts a chooser for a result, and the gallery intent it offers is
        // wrapped in the chooser's EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivityForResult
        val wanted = chooser.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_GET_CONTENT, wanted.action)
        assertEquals("image/*", wanted.type)
        // The result is matched to the chooser's request by its intent and carries RESULT_OK with
        // the picked Uri as data. settle then lets the program handle it before the caller looks
        // at the screen.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(uri))
        settle(500)
    }

    /** Answers the storage permission request the start screen made. */
    private fun ProgramRunner.answerPermission(grant: Boolean) {
        // The screen must have asked for exactly one permission, the storage one.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(STORAGE_PERMISSION), request.requestedPermissions.toList())
        // On a grant the shadow app also holds the permission, so any later permission check
        // agrees with the result delivered below. A denial leaves it ungranted.
        if (grant) shadowOf(app).grantPermissions(STORAGE_PERMISSION)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The result goes straight to the activity under the request's own code and permission
        // array, as the system would deliver it after its dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        settle(500)
    }

    @Test
    fun opensAPhotoFromTheGalleryInTheEditor() {
        // The permission is granted before launch, so the button goes straight to the chooser with
        // no request.
        shadowOf(app).grantPermissions(STORAGE_PERMISSION)
        val program = ProgramRunner()
        program.click(R.id.open_gallery_button)
        val uri = testImage()
        program.pick(uri)
        assertEquals(uri, program.editorImage())
    }

    @Test
    fun withoutPermissionTheButtonAsksForItAndAGrantOpensTheGallery() {
        val program = ProgramRunner()
        program.click(R.id.open_gallery_button)
        // Robolectric records the permission request as a started activity with this action, which
        // shows the click asked first instead of opening the gallery.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(program.activity).nextStartedActivity.action)
        program.answerPermission(grant = true)
        val uri = testImage()
        program.pick(uri)
        assertEquals(uri, program.editorImage())
    }

    @Test
    fun aDenialCanBeAskedAgain() {
        // With the rationale flag set, the denial below counts as DENIED, which can be asked
        // again, not BLOCKED. The blocked test leaves this flag unset.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(STORAGE_PERMISSION, true)
        val program = ProgramRunner()
        program.click(R.id.open_gallery_button)
        program.answerPermission(grant = false)
        assertEquals(PermissionState.DENIED, prefs.storagePermissionState)
        assertEquals(View.VISIBLE, program.view<View>(R.id.open_gallery_button).visibility)
        // The first request is kept so the second click can be shown to make a new request rather
        // than leave the old one in place.
        val first = shadowOf(program.activity).lastRequestedPermission
        program.click(R.id.open_gallery_button)
        assertNotSame(first, shadowOf(program.activity).lastRequestedPermission)
    }

    @Test
    fun aBlockedPermissionShowsTheNoAccessModeWithTheSystemSettingsButton() {
        // There is no rationale flag here, so the denial is taken as final. The state becomes
        // BLOCKED, the gallery button is gone and the no-access message shows instead.
        val program = ProgramRunner()
        program.click(R.id.open_gallery_button)
        program.answerPermission(grant = false)
        assertEquals(PermissionState.BLOCKED, prefs.storagePermissionState)
        assertEquals(View.GONE, program.view<View>(R.id.open_gallery_button).visibility)
        assertEquals(View.VISIBLE, program.view<View>(R.id.tv_no_access_message).visibility)
        assertTrue(program.texts().contains(program.activity.getString(R.string.start_no_access_message)))

        program.click(R.id.open_system_app_settings_button)
        // The system settings button opens the app's own details page, addressed by a package: Uri
        // built from the package name.
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.parse("package:" + app.packageName), settings.data)

        // The next start checks the permission again and stays in the no-access mode.
        assertEquals(View.VISIBLE, ProgramRunner().view<View>(R.id.tv_no_access_message).visibility)
    }

    @Test
    fun aCachedImageSendsTheUserStraightIntoTheEditor() {
        // A cached_image.jpg already sits in the cache dir at launch, so no click is needed to
        // reach the editor. Only the paths are compared, not the whole Uri.
        val cached = testImage(File(app.cacheDir, "cached_image.jpg"))
        val program = ProgramRunner()
        assertEquals(cached.path, program.editorImage().path)
    }

    @Test
    fun settingsAndPaywallButtonsOpenTheirScreens() {
        val program = ProgramRunner()
        // Settings is opened from the first runner. The paywall needs a second, fresh runner
        // because the first one has already left the start screen.
        program.click(R.id.open_app_settings_button)
        assertTrue(program.screen is AppSettingsFragment)

        val again = ProgramRunner()
        assertEquals(View.VISIBLE, again.view<View>(R.id.open_paywall_button).visibility)
        again.click(R.id.open_paywall_button)
        assertTrue(again.screen is PaywallFragment)
    }

    @Test
    fun theAdButtonShowsTheLoaderAndGivesUpAfterItsTimeout() {
        val program = ProgramRunner()
        // No Play Store here: the plan comes once the billing is asked for the purchases (none).
        app.appComponent.planManager.refreshPlan()
        // The ad button is checked for visibility only after the plan refresh and a 100 ms settle.
        program.settle(100)
        assertEquals(View.VISIBLE, program.view<View>(R.id.open_interstitial_ad_button).visibility)
        program.click(R.id.open_interstitial_ad_button)
        // The most recent dialog Robolectric saw is taken as the loader the click opened.
        val loader = ShadowDialog.getLatestDialog()
        assertTrue(loader.isShowing)
        // A 3000 ms settle reaches past the loader's timeout. By then the loader has closed and
        // the button is enabled again.
        program.settle(3000)
        assertFalse(loader.isShowing)
        assertTrue(program.view<View>(R.id.open_interstitial_ad_button).isEnabled)
    }

    @Test
    fun theLoadersCancelClosesItAndTheNextLoaderStillTimesOut() {
        // Unlike the previous test, there is no plan refresh before the click.
        val program = ProgramRunner()
        program.click(R.id.open_interstitial_ad_button)
        val loader = ShadowDialog.getLatestDialog()
        // Cancelling, as back or an outside touch would, must close the loader and re-enable the
        // button.
        loader.cancel()
        program.settle(100)
        assertFalse(loader.isShowing)
        assertTrue(program.view<View>(R.id.open_interstitial_ad_button).isEnabled)

        // A second loader, opened after the first was cancelled, must still close by itself within
        // 3000 ms.
        program.click(R.id.open_interstitial_ad_button)
        val next = ShadowDialog.getLatestDialog()
        assertTrue(next.isShowing)
        program.settle(3000)
        assertFalse(next.isShowing)
    }
}
