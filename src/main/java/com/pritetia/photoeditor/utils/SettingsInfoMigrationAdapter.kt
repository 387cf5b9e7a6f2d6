package com.pritetia.photoeditor.utils

import com.pritetia.photoeditor.core.ImageSettingsInfo

import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson

/*
    Adapter accepts Previous Serialization Data Model,
    converts its internal representation to the current data model.
 */
internal class SettingsInfoMigrationAdapter {

    /**
     * Whatever is read as the old model is converted at once, so callers only ever get the current
     * model.
     */
    @FromJson
    fun fromJson(json: SettingsInfoMigration) = json.toImageSettingsInfo()

    /**
     * Writing always uses the current model unchanged; the old layout is never written back.
     */
    @ToJson
    fun toJson(settingsInfo: ImageSettingsInfo) = settingsInfo
}
