/*
 * Effects source bound to the "effects" asset folder and its "effects.json" list, plus builders
 * for preview URIs that point into the bundled assets.
 */
package com.pritetia.photoeditor.core.effects

import android.content.Context
import android.net.Uri

import com.pritetia.photoeditor.core.baseeffects.BaseEffectsSource
import com.pritetia.photoeditor.core.baseeffects.EffectInfo

class EffectsSource(context: Context
) : BaseEffectsSource(context, rootDir, effectsJsonFilePath){

    companion object {
        const val rootDir = "effects"
        private const val effectsJsonFilePath = "$rootDir.json"

        fun getEffectPreviewUri(effectInfo: EffectInfo): Uri =
            Uri.parse("file:///android_asset/${getEffectPreviewPath(effectInfo)}")
        private fun getEffectPreviewPath(effectInfo: EffectInfo) =
            "$rootDir/preview/${effectInfo.previewFileName}.${effectInfo.previewFileType}"
    }

}
