/*
 * Runs the editor end to end under Robolectric. A generated JPEG is handed back as the gallery's
 * answer. Tests then tap buttons, move seek bars and send touch events, and assert on the running
 * ImageEditor, its calls to the preview view, the views, cache files and dialogs. openEditor
 * starts the program and loads the photo, and recordPreview puts a call recorder in front of the
 * preview view. waitForEditor lets timed work finish before state is read. imageEditor and
 * bottomTool reach into the dependency component and the nested navigation hosts to find what is
 * running.
 */
package com.pritetia.photoeditor.editscreen

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.pritetia.coreutils.getAbsPath
import com.pritetia.coreutils.getCachePath
import com.pritetia.mobile.picverse.R
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.ProgramRunner
import com.pritetia.photoeditor.core.Adjustment
import com.pritetia.photoeditor.core.IEditPhotoPreviewView
import com.pritetia.photoeditor.core.ImageEditor
import com.pritetia.photoeditor.core.RenderingParam
import com.pritetia.photoeditor.core.BlurType
import com.pritetia.photoeditor.editscreen.bottomtools.adjustments.BottomToolbarAdjustmentsFragment
import com.pritetia.photoeditor.editscreen.bottomtools.blur.BottomToolbarBlurFragment
import android.os.SystemClock
import android.view.MotionEvent
import com.pritetia.photoeditor.startscreen.StartFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.lang.reflect.Proxy

/** Writes a [width]x[height] JPEG into the app's cache (with an EXIF [orientation]) and gives its Uri. */
fun testPhoto(width: Int = 400, height: Int = 300, orientation: Int = ExifInterface.ORIENTATION_NORMAL): Uri {
    // nanoTime keeps each call's file name distinct, so photos from earlier calls are not
    // overwritten.
    val file = File(App.instance.cacheDir, "test-photo-${System.nanoTime()}.jpg")
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    // EXIF is written only for a turned photo, and saveAttributes rewrites the file in place.
    if (orientation != ExifInterface.ORIENTATION_NORMAL) {
        ExifInterface(file.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "$orientation"); saveAttributes() }
    }
    return Uri.fromFile(file)
}

/**
 * Starts the program, taps the start screen's gallery button and hands [photo] back as the
 * gallery's answer, so the editor opens as it does for a user.
 */
fun openEditor(photo: Uri = testPhoto()): ProgramRunner {
    App.instance.appComponent.preferencesManager.lastShownOnboardingVersion = 1
    val program = ProgramRunner()
    program.settle(1000)
    // Storage and media read permissions are granted before the gallery tap.
    shadowOf(program.activity.application).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES
    )
    program.click(R.id.open_gallery_button)
    // The tap must have started an activity for result. Its intent is answered with RESULT_OK and
    // the photo as data, and the settle lets the editor load it.
    val chooser = shadowOf(program.activity).nextStartedActivityForResult
    shadowOf(program.activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(photo))
    program.settle(1000)
    return program
}

/** The running editor's ImageEditor (the editor component's single instance). */
val imageEditor: ImageEditor
    get() {
        val component = App.instance.injector.imageEditorComponent
        // Reads the component's private provider field by reflection; if the field is renamed,
        // getDeclaredField throws NoSuchFieldException.
        val provider = component.javaClass.getDeclaredField("provideImageEditorProvider").apply { isAccessible = true }.get(component)
        return (provider as javax.inject.Provider<*>).get() as ImageEditor
    }

/** Puts a recorder between the ImageEditor and the preview view: what the editor hands over, by method name. */
fun recordPreview(program: ProgramRunner): MutableList<Pair<String, List<Any?>>> {
    val calls = mutableListOf<Pair<String, List<Any?>>>()
    // The GL surface view is the real IEditPhotoPreviewView. The proxy records each call's method
    // name and arguments, then forwards the call so rendering goes on as before.
    val real = program.view<View>(R.id.image_gl_surface_view) as IEditPhotoPreviewView
    val recorder = Proxy.newProxyInstance(IEditPhotoPreviewView::class.java.classLoader, arrayOf(IEditPhotoPreviewView::class.java)) { _, method, args ->
        calls += method.name to (args?.toList() ?: emptyList())
        // args is null for methods without parameters, hence the empty array.
        method.invoke(real, *(args ?: emptyArray()))
    } as IEditPhotoPreviewView
    imageEditor.setEditPhotoView(recorder)
    // Calls made while the recorder is installed are cleared, so the list starts with what
    // follows.
    calls.clear()
    return calls
}

/** The bottom tool shown in the editor's nested nav host. */
val ProgramRunner.bottomTool: Fragment
    get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        .childFragmentManager.primaryNavigationFragment!!

/** Lets the editor's timed streams (16 ms debounce, 300 ms rotation buffer) run out, then the main looper. */
fun ProgramRunner.waitForEditor(ms: Long = 400) {
    // The timed streams run on real time, so the thread sleeps. settle then runs the main looper,
    // and the second sleep and settle catch work queued by the first pass.
    Thread.sleep(ms)
    settle(100)
    Thread.sleep(100)
    settle(100)
}

/**
 * Native graphics mode gives real Bitmap encoding and decoding, which testPhoto and photo loading
 * need.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorJobsTest {

    @Test
    fun openLoadsThePhotoTurnedByItsExifAndSizesThePreview() {
        // A 400 x 300 photo marked as turned 90 degrees loads as 300 x 400, ratio 0.75, and the
        // preview container takes the same shape.
        val program = openEditor(testPhoto(400, 300, ExifInterface.ORIENTATION_ROTATE_90))
        assertTrue(program.screen is EditPhotoFragment)
        val size = imageEditor.imageSize
        assertEquals(300f / 400f, size.width.toFloat() / size.height, 0.01f)
        val preview = program.view<View>(R.id.preview_container)
        assertEquals(300f / 400f, preview.width.toFloat() / preview.height, 0.02f)
    }

    @Test
    fun anUndecodablePhotoShowsTheErrorAndOkLeavesTheEditor() {
        // Text saved as a .jpg cannot be decoded, so the error dialog appears and its OK button
        // returns to the start screen.
        val broken = File(App.instance.cacheDir, "broken.jpg").apply { writeText("not an image") }
        val program = openEditor(Uri.fromFile(broken))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.ok_button).performClick()
        program.settle(500)
        assertTrue(program.screen is StartFragment)
    }

    @Test
    fun adjustSliderReachesTheEditorAndTheRenderingParams() {
        val program = openEditor()
        val calls = recordPreview(program)
        program.click(R.id.b_adjustments)
        assertTrue(program.bottomTool is BottomToolbarAdjustmentsFragment)
        program.click(R.id.rb_contrast)
        // Progress 150 gives contrast 0.75, just as progress 200 gives 1 in the later tests.
        // Brightness stays at its untouched 0.5.
        program.view<SeekBar>(R.id.seekbar).progress = 150
        program.waitForEditor()
        assertEquals(0.75f, imageEditor.getParam(Adjustment.CONTRAST), 0.01f)
        assertEquals(0.5f, imageEditor.getParam(Adjustment.BRIGHTNESS), 0f)
        val contrast = imageEditor.getParam(Adjustment.CONTRAST)
        // The recorded setParams call's first argument maps ADJUSTMENT to the contrast pair, which
        // shows the slider reached the preview.
        assertTrue(calls.any { it.first == "setParams" && (it.second[0] as Map<*, *>)[RenderingParam.ADJUSTMENT] == Pair(Adjustment.CONTRAST, contrast) })
        // The changed adjustment gets its edited mark, the others keep none.
        assertEquals(View.VISIBLE, program.view<View>(R.id.rb_contrast).findViewById<View>(R.id.e_point).visibility)
        assertNotEquals(View.VISIBLE, program.view<View>(R.id.rb_brightness).findViewById<View>(R.id.e_point).visibility)
    }

    @Test
    fun sharpenSliderReachesTheEditor() {
        val program = openEditor()
        program.click(R.id.b_sharp)
        // Half of the seek bar's maximum gives sharpen 0.5.
        program.view<SeekBar>(R.id.seekbar).progress = program.view<SeekBar>(R.id.seekbar).max / 2
        program.waitForEditor()
        assertEquals(0.5f, imageEditor.getParam(Adjustment.SHARPEN), 0.01f)
    }

    @Test
    fun cropRatiosSetTheFrameApplyCropsAndCancelRestores() {
        val program = openEditor(testPhoto(400, 300))
        program.click(R.id.b_crop)
        val frame = program.view<View>(R.id.crop_view) as com.pritetia.cropview.CropFrameView
        program.click(R.id.rb_1_1)
        val square = frame.getCropRect()
        // The frame is in fractions of a 400 x 300 photo. A square of 300 pixels is therefore 0.75
        // wide and 1 high, and 0.75 x 4 / 3 = 1.
        assertEquals(1f, square.width() / square.height() * 4f / 3f, 0.02f)
        program.click(R.id.apply_button)
        assertTrue(imageEditor.imageSettingsInfo.isCropped)
        assertEquals(1f, imageEditor.imageSize.ratio, 0.02f)

        program.click(R.id.b_crop)
        // Picking 16:9 and then leaving with back discards it, so the image stays square.
        program.click(R.id.rb_16_9)
        program.click(R.id.back_button)
        assertEquals(1f, imageEditor.imageSize.ratio, 0.02f)
    }

    @Test
    fun rotateAndFlipChangeTheTransformAndBlurParams() {
        val program = openEditor(testPhoto(400, 300))
        val calls = recordPreview(program)
        program.click(R.id.b_rotate)
        program.click(R.id.b_rotate_right)
        program.waitForEditor()
        assertEquals(90, imageEditor.imageSettingsInfo.rotate)
        // The 400 x 300 photo, turned right, stands 300 x 400.
        assertTrue(imageEditor.imageSize.height > imageEditor.imageSize.width)
        assertTrue(calls.any { it.first == "setTransform" })
        // After the turn, the editor sends the preview blur params equal to the ones it holds.
        assertTrue(calls.any { it.first == "setParams" && (it.second[0] as Map<*, *>)[RenderingParam.BLUR_PARAMS] == imageEditor.blurParams })

        program.click(R.id.b_rotate_left)
        program.waitForEditor()
        assertEquals(0, imageEditor.imageSettingsInfo.rotate)
        program.click(R.id.b_flip_horizontal)
        program.waitForEditor()
        assertTrue(imageEditor.imageSettingsInfo.isFlipHorizontal)
        assertFalse(imageEditor.imageSettingsInfo.isFlipVertical)

        // Taps within one 300 ms burst apply in the order tapped: unflip, turn right, flip.
        program.click(R.id.b_flip_horizontal)
        program.click(R.id.b_rotate_right)
        program.click(R.id.b_flip_horizontal)
        program.waitForEditor()
        // A turn made while mirrored runs the other way, as TransformTest shows, so 90 here holds
        // only because the turn came after the unflip.
        assertEquals(90, imageEditor.imageSettingsInfo.rotate)
        assertTrue(imageEditor.imageSettingsInfo.isFlipHorizontal)
    }

    @Test
    fun applyCachesTheProjectAndBackRestoresTheToolsStart() {
        val program = openEditor()
        // The cached settings file is looked up in the app's cache path.
        val settingsFile = File("cached_settings".getAbsPath(App.instance.getCachePath()))
        program.click(R.id.b_rotate)
        program.click(R.id.b_flip_vertical)
        program.waitForEditor()
        program.click(R.id.apply_button)
        // Apply writes the settings as JSON, including the vertical flip, with a cached image
        // beside it.
        assertTrue(settingsFile.readText().contains("\"isFlipVertical\":true"))
        assertTrue(File("cached_image".getAbsPath(App.instance.getCachePath())).exists())

        program.click(R.id.b_rotate)
        program.click(R.id.b_flip_horizontal)
        program.waitForEditor()
        // Back drops the horizontal flip made in this tool session and keeps the applied vertical
        // one.
        program.click(R.id.back_button)
        assertFalse(imageEditor.imageSettingsInfo.isFlipHorizontal)
        assertTrue(imageEditor.imageSettingsInfo.isFlipVertical)
    }

    @Test
    fun exitWithUnsavedChangesConfirmsThenClearsTheCacheAndGoesToStart() {
        val program = openEditor()
        program.click(R.id.b_rotate)
        program.click(R.id.b_flip_vertical)
        program.waitForEditor()
        program.click(R.id.apply_button)
        // Closing after an applied change asks for confirmation first.
        program.click(R.id.close_button)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.action_button).performClick()
        program.settle(500)
        assertTrue(program.screen is StartFragment)
        // Confirming the exit deletes the cached settings file.
        assertFalse(File("cached_settings".getAbsPath(App.instance.getCachePath())).exists())
    }

    @Test
    fun aNewUserSeesNoNewBadges() {
        // No first-used version is stored in this test, and the blur button shows no badge.
        val program = openEditor()
        assertNotEquals(View.VISIBLE, program.view<View>(R.id.b_blur).findViewById<View>(R.id.b_badge).visibility)
    }

    @Test
    fun toolButtonsOpenTheirToolsAndNewBadgesFollowToolVersions() {
        // With a first-used version of 1.15 stored before the start, the blur tool's badge shows
        // and the crop tool's does not.
        App.instance.appComponent.preferencesManager.firstUsedAppVersion = "1.15"
        val program = openEditor()
        // Tools whose version is above 1 and not used yet carry the "new" badge.
        assertEquals(View.VISIBLE, program.view<View>(R.id.b_blur).findViewById<View>(R.id.b_badge).visibility)
        assertNotEquals(View.VISIBLE, program.view<View>(R.id.b_crop).findViewById<View>(R.id.b_badge).visibility)
        // Each button opens its tool, whose title is shown, and back closes it before the next
        // one.
        for ((button, title) in listOf(R.id.b_crop to R.string.title_crop, R.id.b_rotate to R.string.title_rotate,
                R.id.b_adjustments to R.string.title_adjustments, R.id.b_sharp to R.string.title_sharpness, R.id.b_blur to R.string.title_blur)) {
            program.click(button)
            assertEquals(program.activity.getString(title), program.view<TextView>(R.id.title_tw).text.toString())
            program.click(R.id.back_button)
        }
        // Opening the blur tool stored 2 as its last used version.
        assertEquals(2, App.instance.appComponent.preferencesManager.getLastUsedToolVersion(com.pritetia.photoeditor.editscreen.bottomtools.ToolGroup.BLUR))
    }

    @Test
    fun blurTypesIntensityAndTapMoveTheBlur() {
        val program = openEditor()
        program.click(R.id.b_blur)
        assertTrue(program.bottomTool is BottomToolbarBlurFragment)
        program.click(R.id.rb_radial)
        assertEquals(BlurType.RADIAL, imageEditor.blurParams.type)
        // slide touches the track at 80% of its width, which sets the intensity near 0.8.
        slide(program.view(R.id.seekbar), 0.8f)
        program.waitForEditor()
        assertEquals(0.8f, imageEditor.blurParams.intensity, 0.05f)

        val preview = program.view<View>(R.id.preview_container)
        val at = IntArray(2).also { preview.getLocationInWindow(it) }
        // The tap lands a quarter of the way into the container on both axes. tap turns window
        // positions into the preview view's own coordinates.
        tap(program.view(R.id.preview_view), at[0] + preview.width * 0.25f, at[1] + preview.height * 0.25f)
        program.waitForEditor()
        assertEquals(0.25f, imageEditor.blurParams.radialCenterX, 0.02f)
        // The centre's Y runs from the bottom, so a point a quarter down from the top reads 0.75.
        assertEquals(0.75f, imageEditor.blurParams.radialCenterY, 0.02f)

        // A drag moves the centre, when it ends, by the finger's shift from where the drag was
        // recognised (the first move here): 0.2 of the preview right and down.
        program.settle(500)
        val down = at[0] + preview.width * 0.25f to at[1] + preview.height * 0.25f
        val previewView = program.view<View>(R.id.preview_view)
        val viewAt = IntArray(2).also { previewView.getLocationInWindow(it) }
        touch(previewView, MotionEvent.ACTION_DOWN, down.first - viewAt[0], down.second - viewAt[1])
        for (step in 1..5) {
            // Five moves of 0.05 each bring the finger 0.25 from the down point, and the up event
            // lands there too.
            touch(previewView, MotionEvent.ACTION_MOVE, down.first - viewAt[0] + preview.width * 0.05f * step, down.second - viewAt[1] + preview.height * 0.05f * step)
        }
        touch(previewView, MotionEvent.ACTION_UP, down.first - viewAt[0] + preview.width * 0.25f, down.second - viewAt[1] + preview.height * 0.25f)
        program.waitForEditor()
        // Across, 0.25 + 0.2 = 0.45. Y counts up from the bottom, so 0.75 - 0.2 = 0.55.
        assertEquals(0.45f, imageEditor.blurParams.radialCenterX, 0.02f)
        assertEquals(0.55f, imageEditor.blurParams.radialCenterY, 0.02f)

        // The other type buttons switch the blur type with no wait before the check.
        program.click(R.id.rb_tilt_shift)
        assertEquals(BlurType.LINEAR, imageEditor.blurParams.type)
        program.click(R.id.rb_full)
        assertEquals(BlurType.FULL, imageEditor.blurParams.type)
        program.click(R.id.rb_none)
        assertEquals(BlurType.NONE, imageEditor.blurParams.type)
    }

    @Test
    fun pinchOutOnThePreviewGrowsTheRadialBlur() {
        val program = openEditor()
        program.click(R.id.b_blur)
        program.click(R.id.rb_radial)
        val view = program.view<View>(R.id.preview_view)
        val (cx, cy) = view.width / 2f to view.height / 2f
        // Fingers 0.1 of the width apart, then 0.2 (the pinch is recognised there), then 0.3: scale 1.5.
        fun fingers(action: Int, gap: Float, count: Int = 2) {
            // Pointer ids are 0 and 1. A single-pointer call keeps only the left finger, half the
            // gap to the left of the centre.
            val props = Array(count) { MotionEvent.PointerProperties().apply { id = it } }
            val coords = Array(count) { MotionEvent.PointerCoords().apply { x = cx + (it - 0.5f) * gap * view.width; y = cy } }
            val now = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
        }
        fingers(MotionEvent.ACTION_DOWN, 0.1f, 1)
        // The pointer index 1, shifted into the action bits, marks the second finger going down;
        // POINTER_UP below lifts it the same way.
        fingers(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0.1f)
        for (gap in listOf(0.2f, 0.25f, 0.3f)) fingers(MotionEvent.ACTION_MOVE, gap)
        fingers(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0.3f)
        fingers(MotionEvent.ACTION_UP, 0.3f, 1)
        program.waitForEditor()
        // The pinch multiplies the radial size by 0.3 / 0.2 = 1.5, so 0.375 means it started at
        // 0.25, while radialScale stays at 1.
        assertEquals(0.375f, imageEditor.blurParams.radialSize, 0.01f)
        assertEquals(1f, imageEditor.blurParams.radialScale, 0f)
    }

    @Test
    fun beforeAfterButtonShowsThePhotoWithoutTheToolsEffect() {
        val program = openEditor()
        program.click(R.id.b_adjustments)
        // The adjustments tool's seek bar drives brightness here, and progress 200 sets it to 1.
        program.view<SeekBar>(R.id.seekbar).progress = 200
        program.waitForEditor()
        val button = program.view<View>(R.id.before_after_btn)
        assertEquals(View.VISIBLE, button.visibility)
        // While the button is held, the editor reads the untouched brightness 0.5, and release
        // brings back 1.
        touch(button, MotionEvent.ACTION_DOWN)
        program.settle(100)
        assertEquals(0.5f, imageEditor.getParam(Adjustment.BRIGHTNESS), 0f)
        touch(button, MotionEvent.ACTION_UP)
        program.settle(100)
        assertEquals(1f, imageEditor.getParam(Adjustment.BRIGHTNESS), 0.01f)
    }

    @Test
    fun longPressOnThePreviewShowsTheOriginalUntilReleased() {
        val program = openEditor()
        program.click(R.id.b_adjustments)
        program.view<SeekBar>(R.id.seekbar).progress = 200
        program.waitForEditor()
        // Here the change is applied first, and the press held on the preview for 600 ms shows
        // brightness 0.5.
        program.click(R.id.apply_button)
        val preview = program.view<View>(R.id.preview_view)
        touch(preview, MotionEvent.ACTION_DOWN, preview.width / 2f, preview.height / 2f)
        program.settle(600)
        assertEquals(0.5f, imageEditor.getParam(Adjustment.BRIGHTNESS), 0f)
        // Releasing the press brings back the applied brightness of 1.
        touch(preview, MotionEvent.ACTION_UP, preview.width / 2f, preview.height / 2f)
        program.settle(100)
        assertEquals(1f, imageEditor.getParam(Adjustment.BRIGHTNESS), 0.01f)
    }

    /**
     * The default position of 1, 1 suits buttons, where only the action matters; the down time and
     * event time are equal.
     */
    private fun touch(view: View, action: Int, x: Float = 1f, y: Float = 1f) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    /** Drags [seekBar] as a finger does, to [fraction] of its track. */
    private fun slide(seekBar: SeekBar, fraction: Float) {
        // x is measured inside the track, leaving out the left and right padding.
        val x = seekBar.paddingLeft + fraction * (seekBar.width - seekBar.paddingLeft - seekBar.paddingRight)
        touch(seekBar, MotionEvent.ACTION_DOWN, x, seekBar.height / 2f)
        touch(seekBar, MotionEvent.ACTION_UP, x, seekBar.height / 2f)
    }

    private fun tap(view: View, x: Float, y: Float) {
        // Subtracts the view's window position, since touch takes the view's own coordinates.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        touch(view, MotionEvent.ACTION_DOWN, x - at[0], y - at[1])
        touch(view, MotionEvent.ACTION_UP, x - at[0], y - at[1])
    }
}
