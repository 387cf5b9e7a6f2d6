/*
 * Keeps a list of effect ids in memory and mirrors it to preferences as a JSON string array under
 * one key. The list is loaded once at construction; add, remove and clear each edit it and then
 * rewrite the whole array.
 */
package com.pritetia.photoeditor.utils

import com.pritetia.photoeditor.core.baseeffects.IEffectInfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Helper that used for effect list info saving/loading
 *
 * @param preferencesManager preferences manager
 * @param effectsListKey preferences key for this effects
 */
open class EffectsCachedList(private val preferencesManager: IPreferencesManager, private val effectsListKey: String) {
    private val jsonAdapter: JsonAdapter<MutableList<String?>>

    init {
        val moshi = Moshi.Builder().build()
        val stringListType = Types.newParameterizedType(
            MutableList::class.java, String::class.java
        )
        jsonAdapter = moshi.adapter(stringListType)
    }

    /**
     * Must stay after the init block, because initializers run in text order and this restore
     * needs jsonAdapter to be set already. Assigning a new list here is saved only by the next
     * add, remove or clear.
     */
    var effectsIds: MutableList<String?> = restoreEffectsIdsList()

    private fun restoreEffectsIdsList(): MutableList<String?> {
        val effectsInfoJson = preferencesManager.getEffectsIdsList(effectsListKey)
        // A missing or empty string gives an empty list without parsing; a stored JSON null also
        // gives an empty list, but malformed text is not caught.
        return if (effectsInfoJson.isNullOrEmpty()) {
            ArrayList()
        } else {
            jsonAdapter.fromJson(effectsInfoJson) ?: ArrayList()
        }
    }

    private fun saveEffectsIdsList(effectsIds: MutableList<String?>) {
        val json = jsonAdapter.toJson(effectsIds)
        preferencesManager.putEffectsIdsList(effectsListKey, json)
    }

    fun add(effect: IEffectInfo) {
        // Ids are not checked for duplicates, so adding the same effect twice stores its id twice.
        effectsIds.add(effect.effectId)
        saveEffectsIdsList(effectsIds)
    }

    fun remove(effect: IEffectInfo) {
        // Removes only the first matching id, and the list is saved even when nothing matched.
        effectsIds.remove(effect.effectId)
        saveEffectsIdsList(effectsIds)
    }

    fun clear() {
        effectsIds.clear()
        saveEffectsIdsList(effectsIds)
    }

    fun contains(effect: IEffectInfo): Boolean = effectsIds.contains(effect.effectId)

    fun isNotEmpty(): Boolean = effectsIds.isNotEmpty()
}
