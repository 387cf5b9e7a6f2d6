/*
 * Runs the start screen as the Moxy view of StartFragmentPresenter, and the view methods here are
 * what that presenter can call. Each button click disables every button and forwards to the
 * presenter. The presenter then navigates, picks an image, shows the ad loader or switches the
 * no-storage-permission mode through these methods. onStart asks the presenter to check
 * permission, and setNoStoragePermissionMode then shows the no-access message, the animated intro
 * or the final layout at once. Buttons come back on in onResume or when the loader closes or is
 * cancelled. The presenter comes from the injector's start-screen component, which is released in
 * onDestroy.
 */
package com.pritetia.photoeditor.startscreen

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils

import androidx.navigation.fragment.findNavController

import com.pritetia.coreutils.setTranslucentNavigation
import com.pritetia.coreutils.setTranslucentStatus
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.NavGraphDirections
import com.pritetia.photoeditor.PhotoEditorActivity
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.paywallscreen.PaywallFragment
import com.pritetia.photoeditor.uibase.BaseAnimatorListener
import com.pritetia.photoeditor.utils.AnalyticUtil
import com.pritetia.photoeditor.utils.IPermissionInfoProvider
import com.pritetia.photoeditor.utils.IPermissionRequester
import com.pritetia.photoeditor.utils.PermissionProvider

import com.pritetia.photoeditor.databinding.FragmentStartBinding

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

// The layout's views under the names the kotlinx synthetics gave them; like those, each access
// looks the view up again, here through FragmentStartBinding.
private val View.iv_background get() = FragmentStartBinding.bind(this).ivBackground
private val View.iv_background_blurred get() = FragmentStartBinding.bind(this).ivBackgroundBlurred
private val View.logo get() = FragmentStartBinding.bind(this).logo
private val View.open_gallery_button get() = FragmentStartBinding.bind(this).openGalleryButton
private val View.open_gallery_button_animation get() = FragmentStartBinding.bind(this).openGalleryButtonAnimation
private val View.open_paywall_button get() = FragmentStartBinding.bind(this).openPaywallButton
private val View.open_app_settings_button get() = FragmentStartBinding.bind(this).openAppSettingsButton
private val View.open_system_app_settings_button get() = FragmentStartBinding.bind(this).openSystemAppSettingsButton
private val View.open_interstitial_ad_button get() = FragmentStartBinding.bind(this).openInterstitialAdButton
private val View.tv_no_access_message get() = FragmentStartBinding.bind(this).tvNoAccessMessage

class StartFragment : MvpAppCompatFragment(), StartFragmentContract.View, IPermissionsManager {

    @InjectPresenter
    lateinit var presenter: StartFragmentPresenter

    /**
     * The start-screen component gets this fragment twice, as the view contract and as the
     * IPermissionsManager, and the cast expects it to hand back a StartFragmentPresenter.
     */
    @ProvidePresenter
    fun providePresenter(): StartFragmentPresenter =
        App.instance.injector.getStartScreenComponent(this, this).getStartFragmentPresenter() as StartFragmentPresenter

    /**
     * With turnOn true, the gallery button, its overlay and the sharp background are hidden, and
     * the no-access message and system-settings button are shown. With false, the reverse holds
     * and the layout is finished by the intro animation or the static setup.
     */
    override fun setNoStoragePermissionMode(turnOn: Boolean, startAnimationDelay: Long) {
        requireView().iv_background.visibility = if (turnOn) View.GONE else View.VISIBLE
        requireView().open_gallery_button.visibility = if (turnOn) View.GONE else View.VISIBLE
        requireView().open_gallery_button_animation.visibility = if (turnOn) View.GONE else View.VISIBLE
        requireView().tv_no_access_message.visibility = if (turnOn) View.VISIBLE else View.GONE
        requireView().open_system_app_settings_button.visibility = if (turnOn) View.VISIBLE else View.GONE
        if (turnOn) {
            // In no-access mode nothing animates: the buttons and the logo jump straight to the
            // end state the intro would reach.
            requireView().open_paywall_button.alpha = 1f
            requireView().open_app_settings_button.alpha = 1f
            // Stops the animation that normal mode starts on the now hidden overlay.
            requireView().open_gallery_button_animation.clearAnimation()
            requireView().iv_background_blurred.visibility = View.VISIBLE
            // The offset is applied negated, so the logo moves up; a logo_translation of 120 px
            // gives translationY = -120.
            val translationY = resources.getDimensionPixelOffset(R.dimen.logo_translation).toFloat()
            requireView().logo.translationY = -translationY
        } else {
            // Without arguments the views are set up without the start animation
            val backFromOtherScreen = arguments?.getBoolean("backFromOtherScreen") ?: true
            // A missing argument counts as true, so only an explicit false plays the intro.
            if (!backFromOtherScreen) {
                initNormalModeViewsAnimation(startAnimationDelay)
            } else {
                setupViewsWithoutAnimation()
            }
        }
    }

    /**
     * Lets the user pick any image type through a chooser; the result arrives in onActivityResult
     * under PICK_IMAGE.
     */
    override fun selectImage() {
        val intent = Intent().apply {
            type = "image/*"
            action = Intent.ACTION_GET_CONTENT
        }
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture_chooser_title)), PICK_IMAGE)
    }

    override fun editImage(imageUri: Uri) {
        findNavController().navigate(NavGraphDirections.actionToEditPhotoFragment(imageUri))
    }

    override fun openAppSettings() = findNavController().navigate(
        StartFragmentDirections.actionStartFragmentToAppSettingsFragment()
    )

    override fun openPaywall() = findNavController().navigate(
        StartFragmentDirections.actionStartFragmentToPaywallFragment(PaywallFragment.START_SCREEN)
    )

    override fun openOnboarding() = findNavController().navigate(
        StartFragmentDirections.actionStartFragmentToOnboardingFragment()
    )

    /**
     * Cancelling the loader re-enables the buttons that the click leading here disabled, then
     * tells the presenter.
     */
    override fun openLoadingAdDialog() {
        (requireActivity() as PhotoEditorActivity).showLoader(
            {
                setButtonsEnabled(true)
                presenter.onCancelLoadingAdDialog()
            },
            requireContext()
        )
    }

    override fun closeLoadingAdDialog() {
        (requireActivity() as PhotoEditorActivity).hideLoader()
        setButtonsEnabled(true)
    }

    override fun setInterstitialAdButtonVisibility(visible: Boolean) {
        requireView().open_interstitial_ad_button.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setPaywallButtonVisibility(visible: Boolean) {
        requireView().open_paywall_button.visibility = if (visible) View.VISIBLE else View.GONE
    }

    //region Overrides
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_start, container, false)
    }

    /**
     * Disabling every button before each forward keeps a second tap from starting another action
     * while the first is pending.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().open_gallery_button.setOnClickListener {
            setButtonsEnabled(false)
            presenter.onOpenImageClick()
        }
        requireView().open_system_app_settings_button.setOnClickListener {
            setButtonsEnabled(false)
            presenter.onOpenSystemAppSettingsClick()
        }
        requireView().open_paywall_button.setOnClickListener {
            setButtonsEnabled(false)
            presenter.onOpenPaywallClick()
        }
        requireView().open_app_settings_button.setOnClickListener {
            setButtonsEnabled(false)
            presenter.onOpenAppSettingsClick()
        }
        requireView().open_interstitial_ad_button.setOnClickListener {
            setButtonsEnabled(false)
            presenter.onOpenInterstitialAdClick()
        }
        // Starting state for the intro: the gallery button is enlarged to 1.5, its overlay is
        // transparent, and the blurred background covers the screen until it fades out.
        requireView().open_gallery_button.scaleX = 1.5f
        requireView().open_gallery_button.scaleY = 1.5f
        requireView().open_gallery_button_animation.alpha = 0f
        requireView().iv_background_blurred.visibility = View.VISIBLE
    }

    /**
     * Runs on every start, so the permission mode is decided again whenever the screen comes back
     * into view.
     */
    override fun onStart() {
        super.onStart()
        presenter.checkPermission()
        // Translucent bars apply only while the fragment is started; onStop turns them off again.
        setTranslucentNavigation(true)
        setTranslucentStatus(true)
    }

    override fun onResume() {
        super.onResume()
        // Undoes the disabling done by a click that left this screen, once the user returns.
        setButtonsEnabled(true)
        AnalyticUtil.onStartScreenResume()
    }

    override fun onPause() {
        super.onPause()
        AnalyticUtil.onStartScreenPause()
    }

    override fun onStop() {
        super.onStop()
        setTranslucentNavigation(false)
        setTranslucentStatus(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the start-screen component; providePresenter asks the injector for it again if a
        // new presenter is needed.
        App.instance.injector.releaseStartScreenComponent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful pick with a non-null Uri reaches the presenter. A cancelled or empty
        // result is ignored, and the buttons are re-enabled by onResume.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            data.data?.let { imageUri ->
                presenter.onImageSelected(imageUri)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code and grant results are forwarded; the permission names are dropped.
        presenter.onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Each call builds a new PermissionProvider over this fragment and the app's preferences
     * manager.
     */
    override fun permissionInfoProvider(): IPermissionInfoProvider =
        PermissionProvider(this, App.instance.appComponent.preferencesManager)

    override fun permissionRequester(): IPermissionRequester =
        PermissionProvider(this, App.instance.appComponent.preferencesManager)
    //endregion

    //region HelperMethods
    private fun initNormalModeViewsAnimation(startAnimationDelay: Long) {
        // The blurred layer fades to transparent after the delay. On end or cancel it is hidden
        // and its alpha is reset to 1, so a later switch to no-access mode shows it opaque. The
        // view? calls cover the fragment's view being gone by then.
        requireView().iv_background_blurred.animate().apply {
            alpha(0f)
            duration = ANIMATION_DURATION
            startDelay = startAnimationDelay
            interpolator = AccelerateDecelerateInterpolator()
            setListener(
                BaseAnimatorListener(
                    onEnd = {
                        view?.iv_background_blurred?.visibility = View.INVISIBLE
                        view?.iv_background_blurred?.alpha = 1f
                    },
                    onCancel = {
                        view?.iv_background_blurred?.visibility = View.INVISIBLE
                        view?.iv_background_blurred?.alpha = 1f
                    }
                )
            )
        }.start()

        // Slides the logo to the same raised position that the no-access mode and the static setup
        // set directly.
        val translationY = resources.getDimensionPixelOffset(R.dimen.logo_translation).toFloat()
        requireView().logo.animate().apply {
            translationY(-translationY)
            duration = ANIMATION_DURATION
            startDelay = startAnimationDelay
            interpolator = AccelerateDecelerateInterpolator()
        }.start()

        // All four views animate to alpha 1 and scale 1 over the same delay and duration. For the
        // gallery button this undoes the 1.5 scale set in onViewCreated.
        listOf(
            requireView().open_paywall_button,
            requireView().open_app_settings_button,
            requireView().open_gallery_button,
            requireView().open_gallery_button_animation
        ).forEach {
            it.animate().apply {
                alpha(1f)
                scaleX(1f)
                scaleY(1f)
                duration = ANIMATION_DURATION
                startDelay = startAnimationDelay
                interpolator = AccelerateDecelerateInterpolator()
            }.start()
        }

        // This animation starts at once, not after startAnimationDelay, so it is already running
        // while the overlay fades in.
        val animation = AnimationUtils.loadAnimation(context, R.anim.open_gallery_button_animation)
        requireView().open_gallery_button_animation.startAnimation(animation)
    }

    /**
     * Puts every view into the intro's end state immediately and still starts the overlay
     * animation.
     */
    private fun setupViewsWithoutAnimation() {
        val translationY = resources.getDimensionPixelOffset(R.dimen.logo_translation).toFloat()
        requireView().logo.translationY = -translationY
        requireView().open_gallery_button.scaleX = 1f
        requireView().open_gallery_button.scaleY = 1f
        requireView().open_gallery_button.alpha = 1f
        requireView().open_gallery_button_animation.alpha = 1f
        requireView().open_paywall_button.alpha = 1f
        requireView().open_app_settings_button.alpha = 1f
        requireView().iv_background_blurred.visibility = View.INVISIBLE
        val animation = AnimationUtils.loadAnimation(context, R.anim.open_gallery_button_animation)
        requireView().open_gallery_button_animation.startAnimation(animation)
    }

    /**
     * Covers all five buttons, including hidden ones, so hidden buttons are also re-enabled when
     * any action ends.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        requireView().apply {
            open_paywall_button.isEnabled = enabled
            open_app_settings_button.isEnabled = enabled
            open_system_app_settings_button.isEnabled = enabled
            open_gallery_button.isEnabled = enabled
            open_interstitial_ad_button.isEnabled = enabled
        }
    }
    //endregion

    companion object {
        /**
         * Request code that onActivityResult matches to recognise the image-picker result.
         */
        private const val PICK_IMAGE = 1
        /**
         * Milliseconds used by every intro animation.
         */
        private const val ANIMATION_DURATION = 500L
    }
}
