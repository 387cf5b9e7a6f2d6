package com.pritetia.photoeditor.core.baseeffects

import android.content.Context
import com.pritetia.photoeditor.core.OverlayEffectParams
import com.squareup.moshi.Json
import java.io.File

/**
 * Оверлейный эффект.
 *
 * @property groupId Идентификатор группы эффектов, к которой принадлежит эффект.
 * @property fileName Имя файла текстуры.
 * @property fileType Расширение файла текстуры.
 * @property previewFileName Имя файла превью.
 * @property previewFileType Расширение файла превью.
 * @property bindingTypeName Название точки привязки изображения к канвасу.
 * @property effectId Название эффекта.
 * @property posInGroup Приоритет эффекта в группе.
 * @property version Версия.
 * @property isLocal Тип скачивания эффекта.
 * @property rewardable Признак того, что эффект можно получить за просмотр рекламы.
 * @property platform Название платформы.
 */
open class EffectInfo(
    @Json(name = "group_id") override val groupId: String,
    @Json(name = "file_name") val fileName: String,
    @Json(name = "file_type") val fileType: String,
    @Json(name = "preview_file_name") val previewFileName: String,
    @Json(name = "preview_file_type") val previewFileType: String,
    @Json(name = "is_premium") private val isPremiumEffect: Boolean,
    @Json(name = "binding_type") val bindingTypeName: String,
    @Json(name = "overlay_type") val overlayTypeName: String,
    @Json(name = "effect_name") override val effectId: String,
    @Json(name = "priority") val posInGroup: Int,
    @Json(name = "version") val version: String,
    @Json(name = "is_local") val isLocal: Boolean,
    override val rewardable: Boolean,
    val platform: String,
    override var intensity: Float = 1f,
    open var params: OverlayEffectParams? = null,
    /**
     * Был ли эффект получен за просмотр рекламы.
     */
    override var isReward: Boolean = false
) : IEffectInfo {

    /**
     * Тип слоя в иерархии.
     */
    val overlayType = OverlayType.getOverlayType(overlayTypeName)
    /**
     * Точка привязки изображения к канвасу.
     */
    val bindingType = BindingType.getBindingType(bindingTypeName)

    /**
     * Безэффект.
     */
    open val isNone = false

    /**
     * Является ли данный эффект платным.
     */
    override val isPremium: Boolean =
        // Все эффекты считаются платными независимо от поля isPremiumEffect.
        true

    fun isCached(context: Context, rootDirectory: String): Boolean {
        // The platform segment is hard-coded here instead of using the platform field, so it must
        // stay equal to PLATFORM in BaseEffectsSource.
        val locationTextureFile = "$rootDirectory/$version/android/$groupId"
        val directory = File("${context.filesDir}/$locationTextureFile")
        return File(directory, "$fileName.$fileType").exists()
    }

    /**
     * isPremium is passed into the isPremiumEffect position and is always true, so a copy never
     * keeps the parsed value. params is copied so the copy and the original do not share one
     * params object.
     */
    override fun copy() = EffectInfo(
        groupId,
        fileName,
        fileType,
        previewFileName,
        previewFileType,
        isPremium,
        bindingTypeName,
        overlayTypeName,
        effectId,
        posInGroup,
        version,
        isLocal,
        rewardable,
        platform,
        intensity,
        params?.copy(),
        /*
        * При копировании признак получения за просмотр рекламы сбрасывается.
        * */
        isReward = false
    )

    /**
     * Equality uses fileName alone, so effects from different groups or versions with the same
     * file name are equal. hashCode is not overridden, so hash-based collections may not treat
     * equal effects as the same key.
     */
    override fun equals(other: Any?): Boolean = (other as? EffectInfo)?.fileName == fileName
}
