package com.pritetia.photoeditor.core

import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The application context with its assets replaced by [assets] (path to text), packed as the
 * assets of an APK, so a test can give the sources the asset files they read.
 */
fun contextWithAssets(assets: Map<String, String>): Context {
    // The asset manager reads the file after this returns, so it is removed only when the JVM
    // exits.
    val apk = File.createTempFile("test-assets", ".apk").apply { deleteOnExit() }
    ZipOutputStream(apk.outputStream()).use { zip ->
        assets.forEach { (path, text) ->
            zip.putNextEntry(ZipEntry("assets/$path"))
            zip.write(text.toByteArray())
            zip.closeEntry()
        }
    }
    // A bare AssetManager and addAssetPath are not public API, so both are reached by reflection.
    val assetManager = AssetManager::class.java.getDeclaredConstructor().newInstance()
    AssetManager::class.java.getMethod("addAssetPath", String::class.java).invoke(assetManager, apk.path)
    // Only the assets are replaced; everything else comes from the application context.
    return object : ContextWrapper(RuntimeEnvironment.getApplication()) {
        override fun getAssets(): AssetManager = assetManager
    }
}
