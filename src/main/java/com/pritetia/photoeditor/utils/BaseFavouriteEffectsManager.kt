/*
 * Keeps one list of favourite effect ids per preferences key and persists it as a JSON array of
 * strings through Moshi. The list is loaded from preferences once, when the manager is built. Each
 * add or remove changes the in-memory list and then rewrites the whole array under the same key.
 * Subclasses only choose the effect types and pass in the key.
 */
package com.pritetia.photoeditor.utils

import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.IEffect
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.IEffectsGroup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

abstract class BaseFavouriteEffectsManager<E : IEffect<EG>, EG : IEffectsGroup>(
    private val preferencesManager: IPreferencesManager,
    private val favouritesEffectsKey: String
) {
    /**
     * Builds an adapter for List<String>, the form in which favourites are stored.
     */
    private val moshi: Moshi = Moshi.Builder().build()
    private val stringListType: Type = Types.newParameterizedType(List::class.java, String::class.java)
    private val jsonAdapter: JsonAdapter<List<String>> = moshi.adapter(stringListType)
    /**
     * Loaded during construction. It is declared after jsonAdapter because property initializers
     * run in order and the loader needs the adapter.
     */
    private var favoritesEffects: MutableList<String> = getFavouritesEffects()

    /**
     * Ids are not checked for duplicates, so adding the same effect twice stores its id twice.
     */
    fun addToFavouriteEffect(effect: E) {
        favoritesEffects.add(effect.id)
        setFavouritesEffects(favoritesEffects)
    }

    /**
     * Drops only the first matching id; a duplicated id stays favourite until it is removed again.
     */
    fun removeFromFavouriteEffect(effect: E) {
        favoritesEffects.remove(effect.id)
        setFavouritesEffects(favoritesEffects)
    }

    fun isFavouriteEffect(effect: E): Boolean {
        return favoritesEffects.contains(effect.id)
    }

    fun hasFavouriteEffects(): Boolean {
        return favoritesEffects.isNotEmpty()
    }

    private fun getFavouritesEffects(): MutableList<String> {
        val jsonFavouritesEffects =
            preferencesManager.getFavouritesEffects(favouritesEffectsKey)
        // A missing or empty stored string yields an empty list without parsing.
        if (jsonFavouritesEffects.isNullOrEmpty()) {
            return arrayListOf()
        }

        // If the parsed result is not a mutable list, for example null for JSON "null", an empty
        // list is used; parse errors are not caught here.
        return jsonAdapter.fromJson(jsonFavouritesEffects) as? MutableList ?: arrayListOf()
    }

    /**
     * Writes the full list each time, replacing the stored JSON under this manager's key.
     */
    private fun setFavouritesEffects(favouritesEffects: List<String>) {
        val jsonFavouritesEffects = jsonAdapter.toJson(favouritesEffects)
        preferencesManager.putFavouritesEffects(favouritesEffectsKey, jsonFavouritesEffects)
    }
}
