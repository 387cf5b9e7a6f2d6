package com.pritetia.photoeditor.core.baseeffects

import com.squareup.moshi.Json

/**
 * Список групп эффектов.
 *
 * @property effectGroups Группы эффектов.
 */
data class EffectGroupsList(
    @Json(name = "effect_groups") val effectGroups: List<EffectGroupInfo>
)
