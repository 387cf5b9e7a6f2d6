/*
 * Robolectric tests that drive the editor's filters, textures and effects tools as a user would.
 * Each test calls openEditor to load a generated photo through the gallery chooser, switches to
 * one tool and taps its list items. It then checks both the screen and the editor's internal
 * state, which it reaches by reflection through field. Taps go either through performClick or, by
 * way of tap and touch, as real MotionEvents sent to the window. Remote assets are read from a
 * temporary directory named in the "storage.dir" system property, which tearDown clears.
 */
package com.pritetia.photoeditor.editscreen.bottomtools

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pritetia.mobile.picverse.R
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.ProgramRunner
import com.pritetia.photoeditor.core.ImageEditor
import com.pritetia.photoeditor.editscreen.EditScreenInteractor
import com.pritetia.photoeditor.editscreen.EditScreenState
import com.pritetia.photoeditor.editscreen.bottomtools.filters.FilterEffect
import com.pritetia.photoeditor.editscreen.view.AdjustmentValueSelector
import com.pritetia.photoeditor.paywallscreen.PaywallFragment
import com.pritetia.photoeditor.setOnline
import com.pritetia.photoeditor.utils.FavouriteFiltersManager
import org.junit.After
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
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EffectsJobsTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own empty directory.
     */
    private val storageDir = Files.createTempDirectory("storage").toFile()

    @After
    fun tearDown() {
        // Cleared so that a later test in the same JVM does not read remote assets from this
        // test's deleted directory.
        System.clearProperty("storage.dir")
        storageDir.deleteRecursively()
    }

    /** Starts the program and opens a small plain photo from the gallery into the editor. */
    private fun openEditor(): ProgramRunner {
        val photo = File(App.instance.cacheDir, "photo.jpg")
        // An 80x60 image filled with one colour, written as a JPEG into the app's cache so the
        // gallery result can point to it.
        Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 40)) }
            .compress(Bitmap.CompressFormat.JPEG, 90, photo.outputStream())
        // Stored before ProgramRunner is created, so the value is already in place when the
        // activity starts.
        App.instance.appComponent.preferencesManager.lastShownOnboardingVersion = 1
        val program = ProgramRunner()
        program.settle(1000)
        // Granted before the gallery tap, because the next lines expect that tap to start an
        // activity for a result.
        shadowOf(program.activity.application).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES
        )
        program.click(R.id.open_gallery_button)
        val chooser = shadowOf(program.activity).nextStartedActivityForResult
        // Answers the captured chooser with RESULT_OK and the photo's file Uri, as a picker would,
        // and then settles so the editor can load it.
        shadowOf(program.activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        program.settle(1000)
        return program
    }

    /**
     * Searches the runtime class first and then each superclass, returning the first declared
     * field with that name. A field that a subclass declares therefore hides one with the same
     * name higher up. The method fails with an error if no class up to Object declares the field.
     */
    private fun field(owner: Any, name: String): Any {
        var type: Class<*>? = owner.javaClass
        while (type != null) {
            type.declaredFields.find { it.name == name }?.let { it.isAccessible = true; return it.get(owner) }
            type = type.superclass
        }
        error("no field $name")
    }

    /**
     * A getter rather than a stored value, so each read follows whatever presenter the injector's
     * imageEditorComponent holds at that moment.
     */
    private val interactor: EditScreenInteractor
        get() = field(App.instance.injector.imageEditorComponent.bottomToolbarFiltersFragmentPresenter, "interactor")
            as EditScreenInteractor
    private val imageEditor get() = field(interactor, "imageEditor") as ImageEditor

    private fun item(program: ProgramRunner, name: String): View {
        val list = program.view<RecyclerView>(R.id.items_recycler_view)
        // Only children that are laid out count, so the item must be on screen. first throws if no
        // child shows the text.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { name in program.texts(it) }
    }

    /** Taps the item of the effects list that shows [name]; settles unless told not to. */
    private fun pick(program: ProgramRunner, name: String, settle: Boolean = true) {
        item(program, name).performClick()
        // Passing settle = false lets a test catch a short-lived state, such as TEXTURES_LOADING,
        // before the work finishes.
        if (settle) program.settle(500)
    }

    /** A finger's tap at the middle of [view], sent to the window as the screen sends it. */
    private fun tap(program: ProgramRunner, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // Window coordinates of the view's centre. For example, a 200x100 view at (40, 600) gives
        // (140, 650).
        val middle = at[0] + view.width / 2f to at[1] + view.height / 2f
        // Sent to the decor view rather than to the target, so any view drawn above it, such as a
        // popup, sees the touch first, unlike with performClick.
        touch(program.activity.window.decorView, MotionEvent.ACTION_DOWN, middle)
        touch(program.activity.window.decorView, MotionEvent.ACTION_UP, middle)
        program.settle(500)
    }

    private fun pickGroup(program: ProgramRunner, name: String) {
        val list = program.view<RecyclerView>(R.id.groups_recycler_view)
        (0 until list.childCount).map { list.getChildAt(it) }.first { name in program.texts(it) }.performClick()
        program.settle(500)
    }


    /**
     * Builds one finger pointer per point, with ids 0, 1 and so on, and sends them together as a
     * single event.
     */
    private fun touch(view: View, action: Int, vararg points: Pair<Float, Float>) {
        val properties = Array(points.size) { i -> MotionEvent.PointerProperties().apply { id = i; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(points.size) { i -> MotionEvent.PointerCoords().apply { x = points[i].first; y = points[i].second; pressure = 1f; size = 1f } }
        // Only the second pointer can go down. Its index 1 is packed into the action, so
        // ACTION_POINTER_DOWN (5) becomes 5 or 0x100, which is 0x105.
        val pointerAction = if (action == MotionEvent.ACTION_POINTER_DOWN) action or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT) else action
        val event = MotionEvent.obtain(0L, SystemClock.uptimeMillis(), pointerAction, points.size, properties, coords,
            0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
        // Advances the main looper by 20 ms so that handlers posted by the gesture run before the
        // next event.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
    }

    @Test
    fun filtersListShowsGroupsAndItemsAndAPickAppliesItsLut() {
        val program = openEditor()
        program.click(R.id.b_filters)
        val texts = program.texts(program.view(R.id.toolbar_bottom))
        // Reads every text under the bottom toolbar: the group names and the item names together.
        assertTrue(texts.containsAll(listOf("All", "Favourites", "New York", "Tokyo", "NY1", "NY2", "T1", "T2")))

        pick(program, "T1")
        assertEquals("1_mono", imageEditor.currentFilter.name)
        val lut = (field(imageEditor, "image") as com.pritetia.photoeditor.core.Image).filterLut
        // Requires the lookup table to be 512 pixels wide, read from the editor's private image
        // field.
        assertEquals(512, lut.width)
        // The mono LUT turns a pure red into its grey.
        assertEquals(Color.red(lut.getPixel(63, 0)), Color.green(lut.getPixel(63, 0)))

        // The slider (a key press moves it as a finger does) sets FILTER_INTENSITY.
        program.view<AdjustmentValueSelector>(R.id.intensity_seekbar).onKeyDown(
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)
        )
        program.settle(500)
        // One key step is expected to land the intensity at 0.95.
        assertEquals(0.95f, imageEditor.currentFilter.intensity, 0.001f)
    }

    @Test
    fun favouritesAddAndRemoveAndPersist() {
        val program = openEditor()
        program.click(R.id.b_filters)
        pick(program, "NY2")
        // Copied right after the pick so the favourite check below uses the filter that was
        // current when the heart was tapped.
        val filter = FilterEffect(imageEditor.currentFilter)

        program.click(R.id.favourites_btn)
        // A fresh manager built over the same preferences shows that the flag is stored, not only
        // shown in the UI.
        assertTrue(FavouriteFiltersManager(App.instance.appComponent.preferencesManager).isFavouriteEffect(filter))
        pickGroup(program, "Favourites")
        val list = program.view<RecyclerView>(R.id.items_recycler_view)
        assertTrue("NY2" in program.texts(list))
        // The Favourites group lists only the favourites, so T1 must be absent.
        assertFalse("T1" in program.texts(list))

        program.click(R.id.favourites_btn)
        // A second tap on the same button removes the filter from favourites again.
        assertFalse(FavouriteFiltersManager(App.instance.appComponent.preferencesManager).isFavouriteEffect(filter))
    }

    @Test
    fun premiumLockOnTheFreePlanLeavesTheListToTheFinger() {
        val program = openEditor()
        program.click(R.id.b_filters)

        // One that is not rewardable offers only the paywall.
        pick(program, "NY2")
        // A filter that cannot be unlocked by a reward leads to the stronger lock state and its
        // Premium-only message.
        assertEquals(EditScreenState.FILTERS_SUPER_PREMIUM_LOCK, interactor.state)
        assertTrue(program.texts().contains("This filter is available with Premium only."))

        // A rewardable filter, tapped while the popup shows: "apply free" goes through a rewarded ad; none loads here.
        tap(program, item(program, "NY1"))
        assertEquals(EditScreenState.FILTERS_PREMIUM_LOCK, interactor.state)
        assertEquals(View.VISIBLE, program.view<View>(R.id.apply_free_button).visibility)
        program.click(R.id.apply_free_button)
        // Gives the rewarded-ad load time to end. No ad arrives, so the filter stays non-reward
        // and the lock stays in place.
        program.settle(3000)
        assertFalse(imageEditor.currentFilter.isReward)
        assertEquals(EditScreenState.FILTERS_PREMIUM_LOCK, interactor.state)
        // A real touch reaches the button through the popup, and it leads to the paywall.
        tap(program, program.view(R.id.get_premium_button))
        assertTrue(program.screen is PaywallFragment)
    }

    @Test
    fun localTextureAppliesAndRemoteOneComesFromStorage() {
        val program = openEditor()
        program.click(R.id.b_textures)
        pick(program, "Grunge 1")
        assertEquals("grange_1", imageEditor.currentTextureEffect.fileName)
        // The local texture is loaded, and its bitmap must be 32 pixels wide.
        assertEquals(32, (field(imageEditor, "image") as com.pritetia.photoeditor.core.Image).textureEffectTextureBitmap!!.width)

        setOnline()
        // Copies a bundled asset to the remote path that the app requests for "Dust 2", under the
        // temporary storage directory.
        File(storageDir, "textures/2/android/dust/dust_2.png").apply {
            parentFile!!.mkdirs()
            writeBytes(App.instance.assets.open("textures/textures/dust_1.png").readBytes())
        }
        System.setProperty("storage.dir", storageDir.path)
        pick(program, "Dust 2", settle = false)
        assertEquals(EditScreenState.TEXTURES_LOADING, interactor.state)
        program.settle(500)
        assertEquals("dust_2", imageEditor.currentTextureEffect.fileName)
        // Once downloaded, the texture is kept in filesDir under the same relative path.
        assertTrue(File(App.instance.filesDir, "textures/2/android/dust/dust_2.png").exists())
    }

    @Test
    fun remoteOverlayMissingFromStorageShowsTheError() {
        val program = openEditor()
        program.click(R.id.b_effects)
        setOnline()
        System.setProperty("storage.dir", storageDir.path)
        // The storage directory is set but holds no overlay file, so loading fails and an error
        // dialog is shown.
        pick(program, "Bokeh 3")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("The server did not answer. Try again later.",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // A failed download leaves the current overlay unchanged.
        assertNotEquals("bokeh_3", imageEditor.currentOverlayEffect.fileName)
    }

    @Test
    fun overlayMovesScalesRotatesAndFlips() {
        val program = openEditor()
        program.click(R.id.b_effects)
        pick(program, "Leak 1")
        assertEquals("light_leaks_1", imageEditor.currentOverlayEffect.fileName)
        val preview = program.view<View>(R.id.preview_view)

        // A one-finger drag from (100,100) to (160,200) moves right, so shiftX must grow.
        touch(preview, MotionEvent.ACTION_DOWN, 100f to 100f)
        touch(preview, MotionEvent.ACTION_MOVE, 100f to 150f)
        touch(preview, MotionEvent.ACTION_MOVE, 160f to 200f)
        touch(preview, MotionEvent.ACTION_UP, 160f to 200f)
        var params = imageEditor.overlayEffectParams!!
        assertTrue(params.shiftX > 0f)

        touch(preview, MotionEvent.ACTION_DOWN, 100f to 100f)
        // A second finger goes down at (200,100) and moves to (280,200) while the first stays at
        // (100,100). The span grows from 100 to about 206, which scales the overlay up, and the
        // angle turns from 0° to about 29°, which rotates it.
        touch(preview, MotionEvent.ACTION_POINTER_DOWN, 100f to 100f, 200f to 100f)
        touch(preview, MotionEvent.ACTION_MOVE, 100f to 100f, 250f to 150f)
        touch(preview, MotionEvent.ACTION_MOVE, 100f to 100f, 280f to 200f)
        touch(preview, MotionEvent.ACTION_UP, 100f to 100f)
        params = imageEditor.overlayEffectParams!!
        assertTrue(params.scale > 1f)
        assertNotEquals(0f, params.rotation)

        program.click(R.id.flip_btn)
        assertTrue(imageEditor.overlayEffectParams!!.isFlipped)
    }
}
