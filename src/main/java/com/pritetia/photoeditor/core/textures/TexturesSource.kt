/*
 * Points the shared effects-source base class at the textures asset folder and its JSON listing.
 * It also builds asset URIs for texture previews from an effect's preview name and type.
 */
package com.pritetia.photoeditor.core.textures

import android.content.Context
import android.net.Uri

import com.pritetia.photoeditor.core.baseeffects.BaseEffectsSource
import com.pritetia.photoeditor.core.baseeffects.EffectInfo

class TexturesSource(context: Context) :
    BaseEffectsSource(context, rootDir, texturesJsonFilePath) {

    companion object {
        const val rootDir = "textures"
        private const val texturesJsonFilePath = "textures.json"

        /**
         * Prefixes the asset-scheme URI, so preview name a and type png resolve to
         * textures/preview/a.png inside the app assets.
         */
        fun getEffectPreviewUri(effectInfo: EffectInfo): Uri =
            Uri.parse("file:///android_asset/${getEffectPreviewPath(effectInfo)}")

        private fun getEffectPreviewPath(effectInfo: EffectInfo) =
            "$rootDir/preview/${effectInfo.previewFileName}.${effectInfo.previewFileType}"
    }
}
