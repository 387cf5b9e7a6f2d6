/*
 * Hosts the photo editing screen as the passive view of a presenter: every button, back press and
 * before/after gesture is forwarded to the presenter, which calls back into the view methods here
 * to switch tool modes, show dialogs or navigate. Tool modes change the top bar title and mode and
 * move a nested navigation controller for the bottom toolbar. In-screen dialogs are inflated into
 * a dialog container whose first child decides whether a dialog is already visible. Separate
 * window dialogs are tracked in fields so the same one is not stacked twice. From onStart to
 * onStop the presenter holds the preview view and the GL surface is resumed.
 */
package com.pritetia.photoeditor.editscreen

import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.BaseFragmentWithDialogs
import com.pritetia.photoeditor.PhotoEditorActivity
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.EffectType
import com.pritetia.photoeditor.editscreen.view.BasePremiumLockDialog
import com.pritetia.photoeditor.editscreen.view.BeforeAfterButton
import com.pritetia.photoeditor.editscreen.view.EditScreenPopup
import com.pritetia.photoeditor.editscreen.view.IBeforeAfterButtonListener
import com.pritetia.photoeditor.editscreen.view.Mode
import com.pritetia.photoeditor.editscreen.view.PhotoPreviewView
import com.pritetia.photoeditor.editscreen.view.PremiumLockDialog
import com.pritetia.photoeditor.editscreen.view.SuperPremiumLockDialog
import com.pritetia.photoeditor.editscreen.view.Topbar
import com.pritetia.photoeditor.exportscreen.ExportView
import com.pritetia.photoeditor.exportscreen.ExportViewListener
import com.pritetia.photoeditor.exportscreen.IExportScreenPresenter
import com.pritetia.photoeditor.glrendering.view.EditPhotoGLSurfaceView
import com.pritetia.photoeditor.rwdialog.IRemoveWatermarkDialogPresenter
import com.pritetia.photoeditor.rwdialog.IRewardedAdListener
import com.pritetia.photoeditor.rwdialog.RemoveWatermarkBannerType
import com.pritetia.photoeditor.rwdialog.RemoveWatermarkDialog
import com.pritetia.photoeditor.rwdialog.RemoveWatermarkDialogListener
import com.pritetia.photoeditor.uibase.BaseDialog
import com.pritetia.photoeditor.uibase.IDialog
import com.pritetia.photoeditor.utils.ActiveUserDialogListener
import com.pritetia.photoeditor.utils.AnalyticUtil
import com.pritetia.photoeditor.utils.createDialog
import com.pritetia.photoeditor.utils.openActiveUserDialog

class EditPhotoFragment :
    BaseFragmentWithDialogs<EditPhotoFragmentContract.View, EditPhotoFragmentContract.Presenter>(R.layout.fragment_edit_photo),
    EditPhotoFragmentContract.View {

    /**
     * Navigation arguments; imageUri and externalSource are read only once, when the presenter is
     * created.
     */
    private val args by navArgs<EditPhotoFragmentArgs>()
    /**
     * Controller of the navigation host nested inside toolbar_bottom, separate from the fragment's
     * own controller. It is resolved on first use, so it needs the view to exist, and then cached.
     */
    private val bottomToolbarNavController by lazy {
        requireView().findViewById<View>(R.id.toolbar_bottom).findNavController()
    }

    /**
     * Held so later presenter calls can move the same watermark dialog between its loading,
     * interrupt, success and error screens, and so a second one is not opened while it shows.
     */
    private var removeWatermarkDialog: RemoveWatermarkDialog? = null
    private var photoLoadingErrorDialog: AlertDialog? = null
    /**
     * Cleared by the dialog's own dismiss listener, so a non-null value means an alert is still on
     * screen.
     */
    private var rewardedAdErrorDialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The callback is enabled from the start and tied to the view lifecycle, so every system
        // back press goes to the presenter instead of popping this fragment, and the callback goes
        // away with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    presenter.onBackPressed()
                }
            })
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.close_button).setOnClickListener { presenter.onExitClick() }
        requireView().findViewById<Button>(R.id.export_button).setOnClickListener { presenter.onExportClick() }
        requireView().findViewById<ImageView>(R.id.back_button).setOnClickListener { presenter.onBackClick() }
        requireView().findViewById<ImageView>(R.id.apply_button).setOnClickListener { presenter.onApplyClick() }
        // Each control only reports to the presenter; what happens next is decided there and comes
        // back as a call to one of the view methods below.
        requireView().findViewById<FrameLayout>(R.id.watermark).setOnClickListener { presenter.onWatermarkClick() }

        // The blockers swallow clicks so the preview can't be touched while they are shown.
        requireView().findViewById<View>(R.id.preview_view_top_ui_blocker).setOnClickListener { }
        requireView().findViewById<View>(R.id.preview_view_bottom_ui_blocker).setOnClickListener { }

        // Press start and end are forwarded separately so the presenter can show the unedited
        // photo only while the button is held.
        requireView().findViewById<BeforeAfterButton>(R.id.before_after_btn).addBeforeAfterButtonListener(object :
            IBeforeAfterButtonListener {
            override fun onPressStart() {
                presenter.onBeforeAfterButtonPressStart()
            }

            override fun onPressEnd() {
                presenter.onBeforeAfterButtonPressEnd()
            }
        })

        (activity as? PhotoEditorActivity)?.setupMarginsWithInsets(requireView().findViewById<View>(R.id.topbar))
    }

    override fun onStart() {
        super.onStart()

        // Attaching the preview here and detaching it in onStop keeps the presenter from drawing
        // into a view that is not visible; the GL surface is resumed and paused in the same two
        // callbacks.
        presenter.setEditPhotoView(requireView().findViewById<PhotoPreviewView>(R.id.preview_view))
        requireView().findViewById<EditPhotoGLSurfaceView>(R.id.image_gl_surface_view).onResume()
    }

    override fun onResume() {
        super.onResume()

        AnalyticUtil.onEditPhotoScreenResume()
    }

    override fun onPause() {
        super.onPause()

        AnalyticUtil.onEditPhotoScreenPause()
    }

    override fun onStop() {
        super.onStop()

        presenter.setEditPhotoView(null)
        requireView().findViewById<EditPhotoGLSurfaceView>(R.id.image_gl_surface_view).onPause()
    }

    /**
     * Takes the presenter from the app-wide injector and initializes it with the photo URI and
     * source from the navigation arguments before it is used.
     */
    override fun initPresenter(): EditPhotoFragmentContract.Presenter =
        App.instance.injector.imageEditorComponent.editPhotoFragmentPresenter.also {
            it.initialize(args.imageUri, args.externalSource)
        }

    override fun getDialogContainer() = requireView().findViewById<FrameLayout>(R.id.dialog_container)

    /**
     * The presenter is told first, then the app goes to the start screen; launchSingleTop keeps an
     * instance of that destination already on top from being added again.
     */
    override fun exit() {
        presenter.onExit()
        findNavController().navigate(
            EditPhotoFragmentDirections.actionEditPhotoFragmentToStartFragment(true),
            navOptions {
                launchSingleTop = true
            })
    }

    /**
     * Resets everything a tool mode may have changed: blockers hidden, any in-screen dialog
     * closed, main top bar, and the bottom toolbar popped back to its root destination, which
     * stays on the stack because inclusive is false.
     */
    override fun openMainMode() {
        showPreviewViewUiBlockers(false)
        if (hasDialogShowing()) closeDialog()
        requireView().findViewById<Topbar>(R.id.topbar).setMode(Mode.MAIN)
        bottomToolbarNavController.popBackStack(R.id.bottomToolbarFragment, false)
    }

    override fun openCropMode() {
        requireView().findViewById<TextView>(R.id.title_tw).setText(R.string.title_crop)
        requireView().findViewById<Topbar>(R.id.topbar).setMode(Mode.TOOL)
        // The check avoids pushing the crop toolbar a second time when crop mode is requested
        // while it is already shown.
        if (bottomToolbarNavController.currentDestination?.id != R.id.bottomToolbarCropFragment) {
            bottomToolbarNavController.navigate(R.id.bottomToolbarCropFragment)
        }
    }

    /**
     * The filter, texture and overlay modes first empty the dialog container, so a lock or export
     * dialog does not stay over the new tool.
     */
    override fun openFiltersMode() {
        clearDialogContainer()
        setupFiltersScreen()
    }

    override fun openTexturesMode() {
        clearDialogContainer()
        setupTexturesScreen()
    }

    override fun openOverlaysMode() {
        clearDialogContainer()
        setupOverlaysScreen()
    }

    /**
     * Switches to the tool of the locked effect and then shows a lock dialog for it. The tool
     * screen is set up even when the current dialog is kept.
     */
    override fun openEffectLockMode(effectType: EffectType, animate: Boolean, isSuperPremium: Boolean) {
        when (effectType) {
            EffectType.FILTER -> setupFiltersScreen()
            EffectType.TEXTURE -> setupTexturesScreen()
            EffectType.EFFECT -> setupOverlaysScreen()
            else -> { }
        }

        // Null when the container is empty, so neither type check matches and a new dialog is
        // built.
        val visibleDialog = getDialogContainer().getChildAt(0)

        // Keep the lock dialog of the same kind if it is already shown
        if (visibleDialog is PremiumLockDialog) {
            if (!isSuperPremium) return
        } else if (visibleDialog is SuperPremiumLockDialog && isSuperPremium) {
            return
        }

        clearDialogContainer()
        val dialog = if (isSuperPremium) {
            prepareSuperPremiumLockDialog(effectType)
        } else {
            preparePremiumLockDialog(effectType)
        }
        showDialog(dialog, animate, false)
    }

    override fun openRotateMode() {
        requireView().findViewById<TextView>(R.id.title_tw).setText(R.string.title_rotate)
        requireView().findViewById<Topbar>(R.id.topbar).setMode(Mode.TOOL)
        bottomToolbarNavController.navigate(R.id.bottomToolbarRotateFragment)
    }

    override fun openAdjustMode() {
        showPreviewViewUiBlockers(false)
        requireView().findViewById<TextView>(R.id.title_tw).setText(R.string.title_adjustments)
        requireView().findViewById<Topbar>(R.id.topbar).setMode(Mode.TOOL)
        if (bottomToolbarNavController.currentDestination?.id != R.id.bottomToolbarAdjustmentsFragment) {
            bottomToolbarNavController.navigate(R.id.bottomToolbarAdjustmentsFragment)
        }
    }

    override fun openSharpenMode() {
        showPreviewViewUiBlockers(false)
        requireView().findViewById<TextView>(R.id.title_tw).setText(R.string.title_sharpness)
        requireView().findViewById<Topbar>(R.id.topbar).setMode(Mode.TOOL)
        if (bottomToolbarNavController.currentDestination?.id != R.id.bottomToolbarSharpnessFragment) {
            bottomToolbarNavController.navigate(R.id.bottomToolbarSharpnessFragment)
        }
    }

    override fun openBlurMode() {
        showPreviewViewUiBlockers(false)
        requireView().findViewById<TextView>(R.id.title_tw).setText(R.string.title_blur)
        requireView().findViewById<Topbar>(R.id.topbar).setMode(Mode.TOOL)
        if (bottomToolbarNavController.currentDestination?.id != R.id.bottomToolbarBlurFragment) {
            bottomToolbarNavController.navigate(R.id.bottomToolbarBlurFragment)
        }
    }

    override fun showExportDialog(animate: Boolean) {
        openExportDialog(animate)
    }

    /**
     * Any current dialog is closed before the progress popup is shown; the same holds for the
     * success and error popups below.
     */
    override fun showSavingProgressDialog() {
        closeDialog()
        showDialog(prepareEditScreenPopup(EditScreenPopup.Mode.PROGRESS, R.string.saving_photo_message))
    }

    override fun showActiveUserDialog(telegramChatUrl: String) {
        openActiveUserDialog(telegramChatUrl, object : ActiveUserDialogListener {
            override fun onNextButtonClicked() {
                presenter.onActiveUsersDialogNext()
            }

            override fun onDontShowAgainButtonClicked() {
                presenter.onActiveUsersDialogDontShowAgain()
            }
        })
    }

    /**
     * The display time and onHidden are passed on to showPopup; the error popup uses its overload
     * without them.
     */
    override fun showSavingSuccessDialog(displayingTimeMs: Long, onHidden: () -> Unit) {
        closeDialog()
        showPopup(
            prepareEditScreenPopup(EditScreenPopup.Mode.SUCCESS, R.string.saved_photo_message),
            displayingTimeMs,
            onHidden
        )
    }

    override fun showSavingErrorDialog() {
        closeDialog()
        showPopup(prepareEditScreenPopup(EditScreenPopup.Mode.ERROR, R.string.couldnt_save_photo_message))
    }

    override fun showConfirmExitDialog() {
        showConfirmExitPopup()
    }

    /**
     * The returned dialog is stored so repeated load-error reports show a single dialog while one
     * is visible.
     */
    override fun showPhotoLoadingErrorDialog() {
        if (photoLoadingErrorDialog?.isShowing == true) return
        photoLoadingErrorDialog = showPhotoError(R.string.invalid_photo_title)
    }

    /**
     * Not stored in photoLoadingErrorDialog, so it is shown even when another error dialog is
     * open.
     */
    override fun showUnknownErrorDialog() {
        showPhotoError(R.string.invalid_photo_title)
    }

    override fun lockPreviewViewOutside() {
        showPreviewViewUiBlockers(true)
    }

    override fun openPaywallFromEffects(from: Int) {
        openPaywall(from)
    }

    /**
     * Reads the first child of the dialog container; only a premium lock dialog reacts, by
     * animating and, when asked, giving haptic feedback.
     */
    override fun showEffectLocked(addVibration: Boolean) {
        val dialog = getDialogContainer().getChildAt(0) as IDialog
        if (dialog is BasePremiumLockDialog) {
            dialog.animatePopup()
            if (addVibration) {
                dialog.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
        }
    }

    /**
     * Passes a fixed source value to the paywall; the rewarded ad path below passes a different
     * one.
     */
    override fun openPaywallFromMainBottomTools() {
        openPaywall(4)
    }

    override fun setWatermarkVisibility(isVisible: Boolean) {
        // INVISIBLE rather than GONE, so hiding the watermark keeps its space in the layout.
        val visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<FrameLayout>(R.id.watermark).visibility = visibility
    }

    override fun openRemoveWatermarkDialogFromMain(removeWatermarkBannerType: RemoveWatermarkBannerType) {
        openRemoveWatermarkDialog(removeWatermarkBannerType)
    }

    /**
     * Makes sure the export dialog is in the container, without animation and untouched if already
     * present, before the watermark dialog opens over it.
     */
    override fun openRemoveWatermarkDialogFromExport(removeWatermarkBannerType: RemoveWatermarkBannerType) {
        openExportDialog(animate = false)
        openRemoveWatermarkDialog(removeWatermarkBannerType)
    }

    override fun openRewardedAdWatermarkLoadingDialog() {
        removeWatermarkDialog?.openLoadingAdScreen()
    }

    override fun openPaywallFromRewardedAdWatermarkDialog() {
        // The listener is set before dismissing, so the paywall opens only after the dialog has
        // gone; the listener stays on that dialog instance.
        removeWatermarkDialog?.setOnDismissListener {
            openPaywall(5)
        }
        removeWatermarkDialog?.dismiss()
    }

    override fun closeRemoveWatermarkDialog() {
        removeWatermarkDialog?.dismiss()
    }

    override fun openRewardedAdWatermarkInterruptedDialog() {
        removeWatermarkDialog?.openInterruptScreen()
    }

    override fun openRewardedAdWatermarkSuccessDialog() {
        removeWatermarkDialog?.openSuccessScreen()
    }

    override fun openRewardedAdWatermarkNetworkErrorAlert() {
        removeWatermarkDialog?.openNetworkErrorAlert()
    }

    override fun openRewardedAdNetworkErrorAlert() {
        // Dismissing the previous alert first keeps at most one on screen; its dismiss listener
        // then clears the field.
        rewardedAdErrorDialog?.dismiss()
        rewardedAdErrorDialog = MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme)
            .setTitle(R.string.reward_ad_network_error_title)
            .setMessage(R.string.check_connection)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { rewardedAdErrorDialog = null }
            .create()
                .also { it?.show() }
    }

    /**
     * Starts showing the ad with a callback that hides the activity loader, then shows that loader
     * with a cancel action that stops the ad from being shown. The activity must be a
     * PhotoEditorActivity, since the cast is unchecked.
     */
    override fun showRewardedAd(
        rewardedAdManager: IRewardedAdManager,
        rewardedAdListener: IRewardedAdListener
    ) {
        rewardedAdManager.showRewardedContentAd(
            requireActivity(),
            rewardedAdListener,
            { (requireActivity() as PhotoEditorActivity).hideLoader() }
        )
        (requireActivity() as PhotoEditorActivity).showLoader(
            { rewardedAdManager.cancelShowingRewardedContentAd() },
            requireContext()
        )
    }

    override fun setBeforeAfterButtonVisibility(visible: Boolean) {
        // GONE, unlike the watermark, so the hidden button takes no layout space.
        requireView().findViewById<BeforeAfterButton>(R.id.before_after_btn).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing when the export dialog is already the visible child, so its state is not
     * rebuilt; otherwise the container is cleared and a fresh export view is shown.
     */
    private fun openExportDialog(animate: Boolean) {
        val visibleDialog = getDialogContainer().getChildAt(0)

        if (visibleDialog is ExportView) return

        // The export screen has its own presenter from the injector; only the watermark actions go
        // to this screen's presenter.
        val dialog = prepareExportDialog(App.instance.injector.imageEditorComponent.exportScreenPresenter)
        clearDialogContainer()
        showDialog(dialog, animate)
    }

    /**
     * Guards against opening a second dialog; the new instance replaces the stored reference so
     * the rewarded ad callbacks reach the visible dialog.
     */
    private fun openRemoveWatermarkDialog(removeWatermarkBannerType: RemoveWatermarkBannerType) {
        if (removeWatermarkDialog?.isShowing == true) return
        removeWatermarkDialog = prepareRewardedWatermarkDialog(removeWatermarkBannerType, presenter)
            .also { it.show() }
    }

    /**
     * Inflated against the container for its layout params but not attached; it starts INVISIBLE
     * and is handed in that state to showDialog.
     */
    private fun preparePremiumLockDialog(effectType: EffectType): BaseDialog {
        return (layoutInflater.inflate(R.layout.dialog_premium_content, getDialogContainer(), false)
                as PremiumLockDialog)
            .apply {
                mode = effectType
                visibility = View.INVISIBLE
                onBuyPremiumClicked = presenter::onBuyPremiumClicked
                // The effect type is captured so the presenter knows which kind of effect the free
                // option was chosen for.
                onApplyFreeClicked = { presenter.onApplyFreeClicked(effectType) }
            }
    }

    /**
     * Unlike the premium dialog, this one wires only a try action, which goes to the same
     * presenter method as buying premium.
     */
    private fun prepareSuperPremiumLockDialog(effectType: EffectType): BaseDialog {
        return (layoutInflater.inflate(R.layout.dialog_super_premium_content, getDialogContainer(), false)
                as SuperPremiumLockDialog)
            .apply {
                mode = effectType
                visibility = View.INVISIBLE
                onTryClicked = presenter::onBuyPremiumClicked
            }
    }

    /**
     * Lets the export presenter prepare the view, then routes close, save and share to it and both
     * watermark actions to this screen's presenter.
     */
    private fun prepareExportDialog(exportScreenPresenter: IExportScreenPresenter): BaseDialog {
        return (layoutInflater.inflate(R.layout.dialog_export_photo, getDialogContainer(), false)
                as ExportView).apply {
            visibility = View.INVISIBLE
            exportScreenPresenter.prepareView(this)
            setListener(
                ExportViewListener(
                    { exportScreenPresenter.onCloseClick() },
                    { exportScreenPresenter.onSaveClick() },
                    { exportScreenPresenter.onShareClick() },
                    presenter::onRemoveWatermarkClick,
                    presenter::onWatermarkClick
                )
            )
        }
    }

    /**
     * The third setup argument is true for SUCCESS and ERROR and false only for PROGRESS.
     */
    private fun prepareEditScreenPopup(mode: EditScreenPopup.Mode, @StringRes message: Int): BaseDialog {
        return (layoutInflater.inflate(R.layout.popup_edit_screen, getDialogContainer(), false)
                as EditScreenPopup).apply {
            visibility = View.INVISIBLE
            setup(mode, message, mode != EditScreenPopup.Mode.PROGRESS)
        }
    }

    private fun prepareRewardedWatermarkDialog(
        removeWatermarkBannerType: RemoveWatermarkBannerType,
        removeAdDialogPresenter: IRemoveWatermarkDialogPresenter
    ): RemoveWatermarkDialog {
        // The background is wrapped in an InsetDrawable so the dialog window keeps the same margin
        // on all four sides.
        val background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_alert)
        val margin = resources.getDimensionPixelOffset(R.dimen.rewarded_ad_dialog_margins)
        return RemoveWatermarkDialog(requireContext(), removeWatermarkBannerType).apply {
            window?.setBackgroundDrawable(InsetDrawable(background, margin))
            // The listener is only set while the fragment has an activity, because loading and
            // retrying the rewarded ad need that activity.
            activity?.also { activity ->
                setListener(
                    RemoveWatermarkDialogListener(
                        { removeAdDialogPresenter.onCloseDialog() },
                        { removeAdDialogPresenter.onPremiumBuyButtonClick() },
                        { removeAdDialogPresenter.onLoadRewardedAd(activity) },
                        {
                            removeAdDialogPresenter.onRetryLoadRewardedAd(
                                activity
                            )
                        },
                        { removeAdDialogPresenter.onAcceptButtonClick() }
                    )
                )
            }
            // Called after the listener is set, as the last setup step.
            initView()
        }
    }

    private fun showConfirmExitPopup() {
        // Inflated with no parent because the view becomes the content of a separate dialog
        // window.
        val dialogView = layoutInflater.inflate(R.layout.dialog_confirm_exit, null, false)
        val dialog = createDialog(dialogView)
        // The dialog is dismissed before exit() navigates away from this screen.
        dialogView.findViewById<Button>(R.id.action_button).setOnClickListener {
            dialog.dismiss()
            exit()
        }
        dialogView.findViewById<Button>(R.id.cancel_button).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showPhotoError(@StringRes titleRes: Int): AlertDialog {
        val dialogView = layoutInflater.inflate(R.layout.alert_invalid_image, null, false)
        dialogView.findViewById<TextView>(R.id.error_title).setText(this.getString(titleRes))
        val dialog = createDialog(dialogView)
        // Not cancelable, so back or an outside tap cannot close it; the only way out is OK, which
        // also leaves the screen through exit().
        dialog.setCancelable(false)
        dialogView.findViewById<Button>(R.id.ok_button).setOnClickListener {
            dialog.dismiss()
            exit()
        }
        dialog.show()

        // Returned so callers can track it; showPhotoLoadingErrorDialog uses this to avoid
        // duplicates.
        return dialog
    }

    /**
     * Both blockers always change together; INVISIBLE keeps their layout, and while visible their
     * empty click listeners take the touches.
     */
    private fun showPreviewViewUiBlockers(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<View>(R.id.preview_view_top_ui_blocker).visibility = visibility
        requireView().findViewById<View>(R.id.preview_view_bottom_ui_blocker).visibility = visibility
    }

    private fun openPaywall(from: Int) {
        findNavController().navigate(EditPhotoFragmentDirections.actionEditPhotoFragmentToPaywallFragment(from))
    }

    /**
     * The three setup methods share one sequence: refresh the plan through the presenter, hide the
     * blockers, set the title, switch the top bar to tool mode, and navigate only if the
     * destination differs.
     */
    private fun setupFiltersScreen() {
        presenter.refreshPlan()
        showPreviewViewUiBlockers(false)
        requireView().findViewById<TextView>(R.id.title_tw).setText(R.string.title_filters)
        requireView().findViewById<Topbar>(R.id.topbar).setMode(Mode.TOOL)
        if (bottomToolbarNavController.currentDestination?.id != R.id.bottomToolbarFiltersFragment) {
            bottomToolbarNavController.navigate(R.id.bottomToolbarFiltersFragment)
        }
    }

    private fun setupTexturesScreen() {
        presenter.refreshPlan()
        showPreviewViewUiBlockers(false)
        requireView().findViewById<TextView>(R.id.title_tw).setText(R.string.tool_textures)
        requireView().findViewById<Topbar>(R.id.topbar).setMode(Mode.TOOL)
        if (bottomToolbarNavController.currentDestination?.id != R.id.bottomToolbarTexturesFragment) {
            bottomToolbarNavController.navigate(R.id.bottomToolbarTexturesFragment)
        }
    }

    /**
     * Uses the effects title and the overlays toolbar; openEffectLockMode routes EffectType.EFFECT
     * here.
     */
    private fun setupOverlaysScreen() {
        presenter.refreshPlan()
        showPreviewViewUiBlockers(false)
        requireView().findViewById<TextView>(R.id.title_tw).setText(R.string.tool_effects)
        requireView().findViewById<Topbar>(R.id.topbar).setMode(Mode.TOOL)
        if (bottomToolbarNavController.currentDestination?.id != R.id.bottomToolbarOverlaysFragment) {
            bottomToolbarNavController.navigate(R.id.bottomToolbarOverlaysFragment)
        }
    }
}
