/*
 * Shows effect groups as single-selection cells. Each row inflates item_effect_group, and its
 * holder sets the group's display name. Selection handling is inherited from
 * SingleSelectionAdapter. E is not used in the body; it only ties the adapter's type to the same
 * effect-and-group pairing that BaseEffectsAdapter takes.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.IEffect
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.IEffectsGroup
import com.pritetia.photoeditor.uibase.SingleSelectionAdapter

class EffectsGroupsAdapter<E : IEffect<EG>, EG : IEffectsGroup> :
    SingleSelectionAdapter<EG, EffectsGroupsAdapter<E, EG>.ItemsGroupViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemsGroupViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_effect_group, parent, false)
            .let { ItemsGroupViewHolder(it) }
    }

    inner class ItemsGroupViewHolder(itemView: View) :
        SingleSelectionViewHolder(itemView) {

        override fun bind(item: EG, payloads: List<Any>) {
            super.bind(item, payloads)
            ((itemView as? TextView)?.apply {
                text = item.getDisplayName(context)
            })
        }
    }
}
