package com.pritetia.photoeditor.uibase

import android.view.View
import android.view.ViewGroup

/**
 * Can be used for creating custom radio-group based on [ViewGroup].
 * How to use:
 * 1. Create your own [BaseCustomRadioButton], also create custom attribute ("selected") and apply it
 * to see selected item in edit mode.
 * 2. Implement [BaseCustomRadioGroup] in your [ViewGroup] and set [onItemSelectedListener]
 * 3. Call [doBeforeAddView] function in overridden [ViewGroup.addView].
 */
interface BaseCustomRadioGroup {

    /**
     * Listener for handling click on specific item.
     */
    var onItemSelectedListener: ((BaseCustomRadioButton) -> Unit)?

    /**
     * Should be called in parent [ViewGroup.addView] function.
     */
    fun <VG : ViewGroup> doBeforeAddView(child: View, container: VG) {
        // Children that are not BaseCustomRadioButton get no click handling and are never touched
        // by selection.
        if (child is BaseCustomRadioButton) {

            // Replaces any click listener the button already had, so radio behaviour wins over a
            // caller's own listener.
            child.setOnClickListener { view ->
                val clickedItem = view as BaseCustomRadioButton
                // Clears every button before marking the clicked one, so exactly one stays
                // selected; clicking the selected item keeps it selected and still notifies.
                setAllButtonsToUnselectedState(
                    container = container
                )
                // set item state to "Selected"
                clickedItem.selected = true
                onItemSelected(
                    selectedItem = clickedItem
                )
            }
        }
    }

    /**
     * Scans only direct children of the container; nested buttons keep their state.
     */
    private fun <VG : ViewGroup> setAllButtonsToUnselectedState(container: VG) {
        for (ind in 0 until container.childCount) {
            val view = container.getChildAt(ind)
            if (view is BaseCustomRadioButton) {
                view.selected = false
            }
        }
    }

    private fun onItemSelected(selectedItem: BaseCustomRadioButton) {
        // Null listener means selection changes silently.
        onItemSelectedListener?.invoke(selectedItem)
    }

}
