/*
 * Shared base for toolbar panels that show grouped effects. The panel has a horizontal strip of
 * groups, a horizontal strip of effects, an intensity slider, and favourite and flip buttons. Each
 * view-interface method is a thin call into one of the two adapters or a layout view. Taps, slider
 * moves and button clicks go to the presenter that the subclass supplies. The subclass also
 * supplies the effects adapter, while the groups adapter is built here. onViewCreated wires
 * everything and sets the layout manager that setSelectedEffect needs, so it must run before any
 * selection arrives.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects

import android.accounts.NetworkErrorException
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.storage.StorageException
import com.pritetia.coreutils.setDivider
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.view.BaseEffectsAdapter
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.view.EffectsGroupsAdapter
import com.pritetia.photoeditor.editscreen.view.AdjustmentValueSelector
import com.pritetia.photoeditor.uibase.BaseOnSeekBarChangeListener
import com.pritetia.photoeditor.uibase.CenterLayoutManager

import moxy.MvpAppCompatFragment

/**
 * E is the effect type, EG its group type, and ES the source the presenter loads them from.
 */
abstract class BaseBottomToolbarEffectsFragment<E : IEffect<EG>, EG : IEffectsGroup, ES : IEffectItemsSource<E, EG>>(
    @LayoutRes
    layoutId: Int = R.layout.fragment_bottom_tools_effects
) : MvpAppCompatFragment(layoutId),
    IEffectsView<E, EG> {

    companion object {
        /**
         * Maps a 0..1 intensity onto a 0..100 slider.
         */
        private const val PROGRESS_MAX_VALUE = 100
    }

    abstract val presenter: BaseBottomToolbarEffectsPresenter<E, EG, ES>

    /**
     * Assigned in onViewCreated. Calling setSelectedEffect earlier throws because this is not yet
     * initialized.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager

    protected abstract val itemsAdapter: BaseEffectsAdapter<E, EG>
    /**
     * Built on first use, so the same instance serves both setGroupsList and the groups
     * RecyclerView.
     */
    private val groupsAdapter: EffectsGroupsAdapter<E, EG> by lazy {
        EffectsGroupsAdapter<E, EG>()
    }

    /**
     * Holds the dialog that is currently shown, so a new error replaces it instead of stacking a
     * second one.
     */
    private var effectLoadingErrorDialog: AlertDialog? = null

    // region View interface methods

    override fun setFavouriteButtonSelected(selected: Boolean) {
        requireView().findViewById<ImageView>(R.id.favourites_btn).isSelected = selected
    }

    override fun setFavouriteButtonVisibility(visibility: Boolean) {
        requireView().findViewById<ImageView>(R.id.favourites_btn).isVisible = visibility
    }

    override fun setEffectsList(items: List<E>) {
        itemsAdapter.setItemsList(items)
    }

    override fun setSelectedEffect(item: E) {
        itemsAdapter.setSelected(item)
        // Offset = half the screen width, minus half an item width, minus the list padding, all in
        // integer pixels. For example, 1080/2 - 200/2 - 16 = 424, which places the selected item's
        // centre at mid-screen.
        linearLayoutManager.scrollToPositionWithOffset(
            itemsAdapter.selectedItemPosition,
            resources.displayMetrics.widthPixels / 2 -
                requireContext().resources.getDimensionPixelSize(
                    R.dimen.effect_item_width
                ) / 2
            -
            requireContext().resources.getDimensionPixelSize(
                R.dimen.effects_list_padding
            )
        )
    }

    override fun setGroupsList(groups: List<EG>) {
        groupsAdapter.setItemsList(groups)
    }

    override fun setSelectedGroup(group: EG) {
        groupsAdapter.setSelected(group)
    }

    override fun setShowPremiumMark(show: Boolean) {
        itemsAdapter.showPremiumMark(show)
    }

    override fun scrollToStart() {
        requireView().findViewById<RecyclerView>(R.id.items_recycler_view).scrollToPosition(0)
    }

    override fun scrollToSelectedEffect() {
        requireView().findViewById<RecyclerView>(R.id.items_recycler_view)
            .smoothScrollToPosition(itemsAdapter.selectedItemPosition)
    }

    override fun scrollGroupsToSelectedItem() {
        requireView().findViewById<RecyclerView>(R.id.groups_recycler_view)
            .smoothScrollToPosition(groupsAdapter.selectedItemPosition)
    }

    override fun setIntensityControlVisibility(visible: Boolean) {
        // INVISIBLE keeps the slider's space reserved. The flip button below uses GONE, so hiding
        // it frees its space.
        requireView().findViewById<AdjustmentValueSelector>(
            R.id.intensity_seekbar
        ).visibility =
            if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun setFlipEffectButtonVisibility(visible: Boolean) {
        requireView().findViewById<ImageView>(R.id.flip_btn).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    override fun setLoadingState(item: E, isInLoading: Boolean) {
        itemsAdapter.setLoadingState(item, isInLoading)
    }

    override fun updateItem(item: E) {
        itemsAdapter.updateItem(item)
    }

    /**
     * The float is scaled and truncated. For example, 0.755 * 100 = 75.5 becomes progress 75.
     */
    override fun setIntensityValue(value: Float) {
        requireView().findViewById<AdjustmentValueSelector>(
            R.id.intensity_seekbar
        ).setProgress(
            (value * PROGRESS_MAX_VALUE).toInt()
        )
    }

    // endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        linearLayoutManager =
            CenterLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
        // setHasFixedSize lets the list skip a relayout of itself when only its items change.
        requireView().findViewById<RecyclerView>(R.id.items_recycler_view).run {
            setHasFixedSize(true)
            layoutManager = linearLayoutManager

            adapter = itemsAdapter
        }

        requireView().findViewById<RecyclerView>(R.id.groups_recycler_view).run {
            setDivider(
                R.drawable.shape_divider_12dp,
                RecyclerView.HORIZONTAL
            )

            // The group callback is set before the adapter is attached, so no selection is missed.
            groupsAdapter.onItemSelected = { group, isSelected ->
                presenter.onGroupSelected(group, isSelected)
            }

            adapter = groupsAdapter

            layoutManager =
                CenterLayoutManager(
                    requireContext(),
                    RecyclerView.HORIZONTAL,
                    false
                )
        }

        // Only changes made by the user are forwarded. Changes from setIntensityValue arrive with
        // fromUser false, which stops them from echoing back to the presenter.
        requireView().findViewById<AdjustmentValueSelector>(
            R.id.intensity_seekbar
        ).setOnSeekBarChangeListener(
            BaseOnSeekBarChangeListener(onProgressChangedF = { _, progress, fromUser ->
                if (fromUser) {
                    // The integer progress maps back to 0..1. For example, 40 becomes 0.4.
                    presenter.setIntensity(
                        progress.toFloat() / PROGRESS_MAX_VALUE
                    )
                }
            })
        )

        requireView().findViewById<ImageView>(R.id.favourites_btn).setOnClickListener {
            presenter.onFavouritesButtonClick()
        }

        requireView().findViewById<ImageView>(R.id.flip_btn).setOnClickListener {
            presenter.onFlipEffectClick()
        }

        // Effect taps, including whether the item ended up selected, are forwarded to the
        // presenter.
        itemsAdapter.onItemSelected = { item, isSelected ->
            presenter.onEffectSelected(item, isSelected)
        }
    }

    override fun showError(exception: Exception) {
        // Network failures, storage failures and everything else each map to their own message.
        // The dialog title is the same for all three.
        val message = when (exception) {
            is NetworkErrorException -> R.string.check_connection
            is StorageException -> R.string.server_error
            else -> R.string.unknown_error
        }
        // Any earlier error dialog is closed before the new one is built.
        effectLoadingErrorDialog?.dismiss()
        effectLoadingErrorDialog = MaterialAlertDialogBuilder(
            requireActivity(),
            R.style.AlertDialogTheme
        )
            .setTitle(R.string.cannot_download_texture)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                presenter.onErrorDismissed()
            }
            .setOnDismissListener {
                // Clears the reference on any dismissal, not only through OK, so no stale dialog
                // is kept.
                effectLoadingErrorDialog = null
            }.create()
        // The safe call is a no-op when the field is null.
        effectLoadingErrorDialog?.show()
    }

    override fun setFavouriteDescriptionVisibility(visible: Boolean) {
        requireView().findViewById<TextView>(R.id.description_favourite_text).isVisible = visible
    }
}
