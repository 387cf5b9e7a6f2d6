package com.pritetia.photoeditor.core.baseeffects

import com.squareup.moshi.Json

/**
 * Информация о группе эффектов.
 */
data class EffectGroupInfo(
    /**
     * Идентификатор группы.
     */
    @Json(name = "group_id") val groupId: String,
    /**
     * Приоритет группы.
     */
    @Json(name = "group_priority") val groupPriority: Int,
    /**
     * Список эффектов, принадлежащих группе.
     */
    val effects: List<EffectInfo>
)
