/*
 * Feeds EffectsSource an effects.json asset with two groups. It checks parsing, lookup by group
 * and position, and the outcomes of loadEffectTextureBitmapAsync. The remote cases read files from
 * a temporary directory whose path goes in the "storage.dir" system property, and the cached copy
 * lands under the context's files directory. load turns each listener callback into a string and
 * idles the main looper, so callbacks posted there are recorded before the assertions. tearDown
 * clears the property and the directory so no test sees another's files.
 */
package com.pritetia.photoeditor.core.baseeffects

import android.accounts.NetworkErrorException
import android.os.Looper
import com.pritetia.photoeditor.core.contextWithAssets
import com.pritetia.photoeditor.setOnline
import com.pritetia.photoeditor.core.effects.EffectsSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class BaseEffectsSourceTest {

    /**
     * light_2 is the remote entry, with an unknown binding name, an empty overlay name and version
     * "3". dust_1 spells its types in upper case, while light_1 uses lower case.
     */
    private val effectsJson = """
        {"effect_groups": [
          {"group_id": "light", "group_priority": 1, "effects": [
            {"group_id": "light", "file_name": "light_1", "file_type": "png",
             "preview_file_name": "light_1_preview", "preview_file_type": "jpg", "is_premium": false,
             "binding_type": "top_right", "overlay_type": "multiply", "effect_name": "light 1",
             "priority": 1, "version": "1", "is_local": true, "rewardable": true, "platform": "android"},
            {"group_id": "light", "file_name": "light_2", "file_type": "png",
             "preview_file_name": "light_2_preview", "preview_file_type": "jpg", "is_premium": true,
             "binding_type": "nowhere", "overlay_type": "", "effect_name": "light 2",
             "priority": 2, "version": "3", "is_local": false, "rewardable": false, "platform": "android"}
          ]},
          {"group_id": "dust", "group_priority": 2, "effects": [
            {"group_id": "dust", "file_name": "dust_1", "file_type": "png",
             "preview_file_name": "dust_1_preview", "preview_file_type": "jpg", "is_premium": false,
             "binding_type": "BOTTOM_LEFT", "overlay_type": "NORMAL", "effect_name": "dust 1",
             "priority": 1, "version": "1", "is_local": true, "rewardable": false, "platform": "android"}
          ]}
        ]}
    """.trimIndent()

    private val context = contextWithAssets(mapOf("effects/effects.json" to effectsJson))
    private val source = EffectsSource(context)
    /**
     * Position 2 of "light" picks light_2, the remote entry the download tests use.
     */
    private val remoteEffect = source.getEffectByGroupIdAndPosition("light", 2)
    private val storageDir = Files.createTempDirectory("storage").toFile()

    @After
    fun tearDown() {
        System.clearProperty("storage.dir")
        storageDir.deleteRecursively()
    }

    @Test
    fun parsesGroupsInFileOrderWithTypesByName() {
        // Order follows the file: groups first, then effects within each group.
        assertEquals(listOf("light_1", "light_2", "dust_1"), source.effects.map { it.fileName })
        val (light1, light2, dust1) = source.effects
        // effectId comes from "effect_name". intensity is absent from the JSON and reads as 1.
        assertEquals("light 1", light1.effectId)
        assertEquals(BindingType.TOP_RIGHT, light1.bindingType)
        assertEquals(OverlayType.MULTIPLY, light1.overlayType)
        assertEquals(BindingType.BOTTOM_LEFT, dust1.bindingType)
        assertEquals(OverlayType.NORMAL, dust1.overlayType)
        // Unknown names fall back to the defaults.
        assertEquals(BindingType.LEFT_CENTER, light2.bindingType)
        assertEquals(OverlayType.SCREEN, light2.overlayType)
        assertFalse(light2.isLocal)
        assertEquals(1f, light2.intensity)
        assertTrue(light2.isPremium)
    }

    @Test
    fun findsEffectByGroupAndPosition() {
        assertEquals("dust_1", source.getEffectByGroupIdAndPosition("dust", 1).fileName)
        assertEquals("light_2", remoteEffect.fileName)
    }

    @Test(expected = NoSuchElementException::class)
    fun missingPositionInGroupThrows() {
        source.getEffectByGroupIdAndPosition("dust", 2)
    }

    @Test
    fun localEffectSucceedsWithoutDownload() {
        // A local effect reports one success with false and never a start.
        val events = load(source.getEffectByGroupIdAndPosition("light", 1))

        assertEquals(listOf("success false"), events)
    }

    @Test
    fun remoteEffectIsDownloadedFromStorageIntoItsCachedPlace() {
        setOnline(true)
        // The storage path is version/platform/group/fileName.fileType, and the cached copy uses
        // the same relative path under filesDir.
        File(storageDir, "effects/3/android/light/light_2.png").apply {
            parentFile!!.mkdirs()
            writeBytes(byteArrayOf(1, 2, 3))
        }
        System.setProperty("storage.dir", storageDir.path)

        val events = load(remoteEffect)

        assertEquals(listOf("start", "success true"), events)
        assertTrue(remoteEffect.isCached(context, EffectsSource.rootDir))
        // Three bytes in storage and three in the cache show that the file was copied.
        assertEquals(3L, File(context.filesDir, "effects/3/android/light/light_2.png").length())
        // Once cached, no second download starts.
        assertEquals(listOf("success false"), load(remoteEffect))
    }

    @Test
    fun remoteEffectMissingFromStorageFails() {
        setOnline(true)
        System.setProperty("storage.dir", storageDir.path)

        val events = load(remoteEffect)

        // The start is reported, then a failure whose flag is true, and nothing is cached.
        assertEquals(listOf("start", "failure StorageException true"), events)
        assertFalse(remoteEffect.isCached(context, EffectsSource.rootDir))
    }

    @Test
    fun remoteEffectOfflineFailsWithoutDownload() {
        setOnline(false)

        val events = load(remoteEffect)

        // Offline, the failure comes without a start, and its flag is false.
        assertEquals(listOf("failure NetworkErrorException false"), events)
    }

    private fun load(effect: EffectInfo): List<String> {
        val events = mutableListOf<String>()
        // Each callback appends one line: "start", "success <flag>" or "failure <exception class>
        // <flag>".
        source.loadEffectTextureBitmapAsync(effect, EffectStateListener(
            onStartLoading = { events += "start" },
            onSuccess = { events += "success $it" },
            onFailure = { e, started -> events += "failure ${e.javaClass.simpleName} $started" }
        ))
        // Runs the callbacks queued on the main looper; without this, the list could be read
        // before they arrive.
        shadowOf(Looper.getMainLooper()).idle()
        return events
    }

}
