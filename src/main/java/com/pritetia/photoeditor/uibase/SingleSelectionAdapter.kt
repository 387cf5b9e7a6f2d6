/*
 * Holds the item list for a RecyclerView and tracks one selected position. Each view holder binds
 * an item, marks its view selected when its adapterPosition matches, and installs a click listener
 * that moves the selection. setSelected moves it from code instead. Both paths update
 * selectedItemPosition and report through onItemSelected, with a flag telling whether the user
 * chose the item.
 */
package com.pritetia.photoeditor.uibase

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class SingleSelectionAdapter<T, VH : SingleSelectionAdapter<T, VH>.SingleSelectionViewHolder>
	: RecyclerView.Adapter<VH>() {

	private val items = mutableListOf<T>()
	/**
	 * Starts at 0, so the first item shows as selected until a click or setSelected changes it.
	 */
	var selectedItemPosition = 0
		private set
	/**
	 * Bound view that currently shows the selection. setSelected clears it, so the next click
	 * rebinds the old row instead.
	 */
	private var selectedItemView: View? = null

	/**
	 * Must be set before setSelected or any click, or the lateinit access throws.
	 */
	lateinit var onItemSelected: (item: T, selectedByUser: Boolean) -> Unit

	override fun onBindViewHolder(singleViewHolder: VH, position: Int) {
		singleViewHolder.bind(items[position])
	}

	override fun onBindViewHolder(singleViewHolder: VH, position: Int, payloads: MutableList<Any>) {
		singleViewHolder.bind(items[position], payloads)
	}

	override fun getItemCount() = items.size

	open fun setItemsList(items: List<T>) {
		this.items.clear()
		this.items.addAll(items)
		notifyDataSetChanged()
	}

	fun setSelected(item: T) {
		val oldSelected = selectedItemPosition
		selectedItemPosition = items.indexOf(item)
		if (oldSelected != selectedItemPosition) {
			selectedItemView = null
			notifyItemChanged(oldSelected)
			notifyItemChanged(selectedItemPosition)
		}
		// Runs even when the position did not change, with selectedByUser false.
		onItemSelected(item, false)
	}

	fun getItem(position: Int): T {
		return items[position]
	}

	fun getPosition(item: T): Int {
		return items.indexOf(item)
	}

	abstract inner class SingleSelectionViewHolder(itemView: View)
		: RecyclerView.ViewHolder(itemView) {

		open fun bind(item: T, payloads: List<Any> = mutableListOf()) {
			itemView.isSelected = selectedItemPosition == adapterPosition
			if (itemView.isSelected) {
				selectedItemView = itemView
			}
			itemView.setOnClickListener {
				itemView.isSelected = true
				val oldSelected = selectedItemPosition
				selectedItemPosition = adapterPosition
				if (oldSelected != adapterPosition) {
					// Deselect the previous view directly if it is still bound, otherwise let it rebind
					if (selectedItemView == null || selectedItemView == itemView) {
						notifyItemChanged(oldSelected)
					} else {
						selectedItemView!!.isSelected = false
					}
					selectedItemView = itemView
					onItemSelected(item, true)
				}
			}
		}
	}
}
