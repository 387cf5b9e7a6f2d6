/*
 * Shows the editor's horizontally scrolling row of tool buttons and acts as the passive View of an
 * MVP pair. Each button click is sent to the presenter as a ToolGroup, or as a paywall click. The
 * presenter calls back to animate the row, set edited marks or new badges, open onboarding, or
 * show and hide the paywall button. The only state kept here is toolsScrollCoordinate, which is
 * saved to the Bundle and read back as the scroll offset when the view is recreated.
 */
package com.pritetia.photoeditor.editscreen.bottomtools

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.pritetia.mvpbase.BaseFragment
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.editscreen.bottomtools.view.BottomMainToolbarItem
import com.pritetia.photoeditor.utils.openMiniOnboardingDialog

class BottomMainToolbarFragment :
    BaseFragment<BottomMainToolbarFragmentContract.View, BottomMainToolbarFragmentContract.Presenter>(
        R.layout.fragment_bottom_tools
    ), BottomMainToolbarFragmentContract.View {

    /**
     * The presenter comes from the app-wide injector's image editor component rather than being
     * built here.
     */
    override fun initPresenter(): BottomMainToolbarFragmentContract.Presenter =
        (App.instance.injector.imageEditorComponent.bottomMainToolbarFragmentPresenter)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On first creation savedInstanceState is null, so the row starts at offset 0, the
        // leftmost position.
        requireView().findViewById<HorizontalScrollView>(R.id.tools_scroll_view).scrollX =
            savedInstanceState?.getInt(TOOLS_SCROLL_COORDINATE) ?: 0

        // Remember the scroll position so it can be restored after recreation
        requireView().findViewById<HorizontalScrollView>(R.id.tools_scroll_view)
            .setOnDragListener { _, _ ->
                toolsScrollCoordinate = requireView().findViewById<HorizontalScrollView>(
                    R.id.tools_scroll_view
                ).scrollX
                // Returning true tells the View.OnDragListener contract that this drag event was
                // handled.
                true
            }

        // Each toolbar item maps to exactly one ToolGroup. The same view-to-group pairs recur in
        // setToolGroupChanged and showToolGroupBadge, so adding a tool means updating all three
        // places.
        requireView().findViewById<BottomMainToolbarItem>(R.id.b_magic).setOnClickListener {
            presenter.onToolSelected(ToolGroup.MAGIC)
        }
        requireView().findViewById<BottomMainToolbarItem>(R.id.b_filters).setOnClickListener {
            presenter.onToolSelected(ToolGroup.FILTERS)
        }
        requireView().findViewById<BottomMainToolbarItem>(R.id.b_textures).setOnClickListener {
            presenter.onToolSelected(ToolGroup.TEXTURES)
        }
        requireView().findViewById<BottomMainToolbarItem>(R.id.b_effects).setOnClickListener {
            // The effects button is wired to ToolGroup.OVERLAYS, and the other two mappings use
            // the same pairing.
            presenter.onToolSelected(ToolGroup.OVERLAYS)
        }
        requireView().findViewById<BottomMainToolbarItem>(R.id.b_crop).setOnClickListener {
            presenter.onToolSelected(ToolGroup.CROP)
        }
        requireView().findViewById<BottomMainToolbarItem>(R.id.b_rotate).setOnClickListener {
            presenter.onToolSelected(ToolGroup.ROTATE)
        }
        requireView().findViewById<BottomMainToolbarItem>(R.id.b_adjustments).setOnClickListener {
            presenter.onToolSelected(ToolGroup.ADJUST)
        }
        requireView().findViewById<BottomMainToolbarItem>(R.id.b_sharp).setOnClickListener {
            presenter.onToolSelected(ToolGroup.SHARPEN)
        }
        requireView().findViewById<BottomMainToolbarItem>(R.id.b_blur).setOnClickListener {
            presenter.onToolSelected(ToolGroup.BLUR)
        }
        // The paywall button is looked up as a plain View, not a BottomMainToolbarItem, and has
        // its own presenter callback.
        requireView().findViewById<View>(R.id.b_paywall).setOnClickListener {
            presenter.onPaywallButtonClicked()
        }
    }

    /**
     * Writes the coordinate under the same key that onViewCreated reads.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(TOOLS_SCROLL_COORDINATE, toolsScrollCoordinate)
        super.onSaveInstanceState(outState)
    }

    /**
     * Replays the slide-bounce animation on the whole button container each time the presenter
     * calls this.
     */
    override fun showStartAnimation() {
        requireView().findViewById<LinearLayout>(R.id.tools_radio_group).startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.slide_bounce_main_tools
            )
        )
    }

    /**
     * isChanged both sets and clears the mark, so the presenter can pass false to undo an earlier
     * true.
     */
    override fun setToolGroupChanged(toolGroup: ToolGroup, isChanged: Boolean) {
        // MAGIC has no branch here and falls to else, so its button never gets an edited mark.
        when (toolGroup) {
            ToolGroup.SHARPEN ->
                requireView().findViewById<BottomMainToolbarItem>(
                    R.id.b_sharp
                ).showEditedMark(isChanged)
            ToolGroup.CROP ->
                requireView().findViewById<BottomMainToolbarItem>(
                    R.id.b_crop
                ).showEditedMark(isChanged)
            ToolGroup.ROTATE ->
                requireView().findViewById<BottomMainToolbarItem>(
                    R.id.b_rotate
                ).showEditedMark(isChanged)
            ToolGroup.FILTERS ->
                requireView().findViewById<BottomMainToolbarItem>(
                    R.id.b_filters
                ).showEditedMark(isChanged)
            ToolGroup.TEXTURES ->
                requireView().findViewById<BottomMainToolbarItem>(
                    R.id.b_textures
                ).showEditedMark(isChanged)
            ToolGroup.OVERLAYS ->
                requireView().findViewById<BottomMainToolbarItem>(
                    R.id.b_effects
                ).showEditedMark(isChanged)
            ToolGroup.ADJUST ->
                requireView().findViewById<BottomMainToolbarItem>(
                    R.id.b_adjustments
                ).showEditedMark(isChanged)
            ToolGroup.BLUR ->
                requireView().findViewById<BottomMainToolbarItem>(
                    R.id.b_blur
                ).showEditedMark(isChanged)
            else -> Unit
        }
    }

    /**
     * Unlike setToolGroupChanged, this covers MAGIC too. There is no matching call to hide a badge
     * once shown.
     */
    override fun showToolGroupBadge(tool: ToolGroup) {
        when (tool) {
            ToolGroup.MAGIC ->
                requireView().findViewById<BottomMainToolbarItem>(R.id.b_magic).showNewBadge()
            ToolGroup.FILTERS ->
                requireView().findViewById<BottomMainToolbarItem>(R.id.b_filters).showNewBadge()
            ToolGroup.TEXTURES ->
                requireView().findViewById<BottomMainToolbarItem>(R.id.b_textures).showNewBadge()
            ToolGroup.OVERLAYS ->
                requireView().findViewById<BottomMainToolbarItem>(R.id.b_effects).showNewBadge()
            ToolGroup.CROP ->
                requireView().findViewById<BottomMainToolbarItem>(R.id.b_crop).showNewBadge()
            ToolGroup.ROTATE ->
                requireView().findViewById<BottomMainToolbarItem>(R.id.b_rotate).showNewBadge()
            ToolGroup.ADJUST ->
                requireView().findViewById<BottomMainToolbarItem>(
                    R.id.b_adjustments
                ).showNewBadge()
            ToolGroup.SHARPEN ->
                requireView().findViewById<BottomMainToolbarItem>(R.id.b_sharp).showNewBadge()
            ToolGroup.BLUR ->
                requireView().findViewById<BottomMainToolbarItem>(R.id.b_blur).showNewBadge()
            else -> Unit
        }
    }

    /**
     * Delegates to the shared openMiniOnboardingDialog helper with the same ToolGroup.
     */
    override fun showOnboardingDialog(toolGroup: ToolGroup) {
        openMiniOnboardingDialog(toolGroup)
    }

    override fun setPaywallButtonVisibility(visible: Boolean) {
        // The core-ktx isVisible setter maps false to GONE, so a hidden button also gives up its
        // layout space.
        requireView().findViewById<View>(R.id.b_paywall).isVisible = visible
    }

    companion object {
        /**
         * Bundle key that pairs onSaveInstanceState with the restore in onViewCreated.
         */
        private const val TOOLS_SCROLL_COORDINATE = "tools_scroll_coordinate"
    }

    /**
     * Holds the last scrollX captured by the drag listener. It starts at 0, and that value is what
     * gets saved if the listener never fires.
     */
    private var toolsScrollCoordinate = 0
}
