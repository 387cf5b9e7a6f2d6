/*
 * Shows a screen that offers to try a preset. It has a background picture, a title and buttons,
 * and a Moxy presenter drives it by calling back through the TryContentView methods. The injector
 * builds the presenter's component from the fragment arguments, and that component is released
 * when the view is destroyed. Button clicks and back presses go to the presenter, which then calls
 * exit or launchShowcaseFlow to navigate away. Storage permission is checked again on every start.
 * The result is shown by swapping the try button for a no-access message and a settings button.
 */
package com.pritetia.photoeditor.trycontent

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.NavGraphDirections
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.imageselector.ImageSelectorFragment
import com.pritetia.photoeditor.offerscreen.PicCropType
import com.pritetia.uicomponents.CustomImageView
import com.pritetia.uicomponents.ScaleType
import moxy.ktx.moxyPresenter

class TryContentFragment : ImageSelectorFragment<TryContentView>(R.layout.fragment_try_content), TryContentView {

    companion object {
        /**
         * Duration in milliseconds of the fade-in, passed to Glide's cross-fade factory.
         */
        const val CROSS_FADE_ANIMATION_DURATION = 300
    }

    /**
     * Moxy creates the presenter lazily. The component lookup calls requireArguments(), so the
     * fragment must have arguments by the time the presenter is first needed.
     */
    override val presenter: TryContentPresenter by moxyPresenter {
        App.instance.injector.getTryContentComponent(requireArguments()).tryContentPresenter
    }

    override fun exit() {
        val navController = NavHostFragment.findNavController(this)
        // Navigates only while this screen is still the current destination, so a repeated call
        // after leaving does not pop a different screen.
        if(navController.currentDestination?.id == R.id.tryContentFragment)
            navController.navigateUp()
    }

    override fun launchShowcaseFlow(imageUri: Uri) {

        val navController = NavHostFragment.findNavController(this)
        // Uses the same destination guard as exit, so a second image selection cannot push the
        // edit screen twice.
        if(navController.currentDestination?.id == R.id.tryContentFragment) {
            val directions = NavGraphDirections.actionToEditPhotoFragment(imageUri)
            navController.navigate(directions)
        }
    }

    override fun setBackgroundImage(picUrl: String, picCropType: PicCropType) {
        val imageView = requireView().findViewById<CustomImageView>(R.id.image_view)
        val scaleType = when (picCropType) {
            PicCropType.LEFT -> ScaleType.LEFT_CROP
            PicCropType.CENTER -> ScaleType.CENTER_CROP
            PicCropType.RIGHT -> ScaleType.RIGHT_CROP
        }
        // The crop side is set on the view before loading starts, so the loaded picture is laid
        // out with it.
        imageView.customScaleType = scaleType
        // The placeholder shows until the picture loads. With cross-fade disabled, the placeholder
        // is not faded out while the new image fades in over 300 ms.
        Glide
            .with(requireContext())
            .asDrawable()
            .load(picUrl)
            .placeholder(R.drawable.img_start_blur)
            .transition(
                DrawableTransitionOptions.withCrossFade(
                    DrawableCrossFadeFactory.Builder(
                        CROSS_FADE_ANIMATION_DURATION
                    ).setCrossFadeEnabled(false).build()
                )
            )
            .into(requireView().findViewById<CustomImageView>(R.id.image_view))
    }

    override fun onDestroyView() {
        // Pairs with the component lookup in the presenter delegate, which obtains the component
        // this call releases.
        App.instance.injector.releaseTryContentComponent()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from the system settings screen refreshes the
        // permission mode.
        presenter.checkPermission()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.try_button).setOnClickListener {
            presenter.onOpenImageClick()
        }
        requireView().findViewById<TextView>(R.id.not_interested_button).setOnClickListener {
            presenter.onCloseButtonClicked()
        }
        requireView().findViewById<TextView>(R.id.open_system_app_settings_button)
            .setOnClickListener {
                presenter.onOpenSystemAppSettingsClick()
            }
        // Bound to viewLifecycleOwner, so the callback is removed with the view. Back takes the
        // same path as the not-interested button, including its analytics event.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                presenter.onCloseButtonClicked()
            }
        })
    }

    override fun setNoStoragePermissionMode(turnOn: Boolean) {
        // The message and the settings button appear only in place of the try button, never
        // alongside it.
        val textVisibility = if(turnOn) View.VISIBLE else View.GONE
        val buttonVisibility = if(turnOn) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.try_button).visibility = buttonVisibility
        requireView().findViewById<TextView>(R.id.no_storage_access_message).visibility = textVisibility
        requireView().findViewById<TextView>(R.id.open_system_app_settings_button).visibility = textVisibility
    }

    override fun setTitleText(title: String) {
        requireView().findViewById<TextView>(R.id.content_description_text).text = title
    }

}
