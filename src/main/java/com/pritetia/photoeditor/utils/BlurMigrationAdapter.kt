/*
 * Moshi adapter pair: reading a value tagged @BlurMigration parses a BlurInfoMigration and
 * converts it, while writing returns BlurParams unchanged.
 */
package com.pritetia.photoeditor.utils

import com.pritetia.photoeditor.core.BlurMigration
import com.pritetia.photoeditor.core.BlurParams

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class BlurMigrationAdapter {
    @FromJson
    @BlurMigration
    fun fromJson(json: BlurInfoMigration): BlurParams = json.toBlurParams()

    @ToJson
    fun toJson(@BlurMigration blurParams: BlurParams): BlurParams = blurParams
}
