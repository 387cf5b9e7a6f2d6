/*
 * Moshi adapter that reads FilterInfoMigration JSON as an EffectInfo wherever the target type
 * carries the FilterMigration qualifier.
 */
package com.pritetia.photoeditor.utils

import com.pritetia.photoeditor.core.FilterMigration
import com.pritetia.photoeditor.core.baseeffects.EffectInfo

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class FilterMigrationAdapter {

    @FromJson
    @FilterMigration
    fun fromJson(json: FilterInfoMigration) = json.toEffectInfo()

    @ToJson
    fun toJson(@FilterMigration filterInfo: EffectInfo): EffectInfo {
        // Returning the EffectInfo unchanged lets Moshi's regular EffectInfo adapter write it.
        return filterInfo
    }
}
