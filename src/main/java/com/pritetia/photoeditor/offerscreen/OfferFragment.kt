/*
 * Shows a purchase offer screen using Moxy MVP, where the fragment is a passive view and
 * OfferPresenter decides what it shows. The presenter comes from an injector component built from
 * the fragment's arguments. The presenter then calls back to set the background image, fill in the
 * discount and price texts, start the subscription flow or leave the screen. The system back
 * button and the close button both go to the same presenter handler. The injector component is
 * released when the view is destroyed.
 */
package com.pritetia.photoeditor.offerscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.pritetia.coreutils.setHtmlFormattedText
import com.pritetia.photoeditor.App
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.utils.IPlanManager
import com.pritetia.uicomponents.CustomImageView
import com.pritetia.uicomponents.ScaleType
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class OfferFragment : MvpAppCompatFragment(), OfferView {

    @InjectPresenter
    lateinit var presenter: OfferPresenter

    @ProvidePresenter
    fun provideOfferPresenter(): OfferPresenter {
        // requireArguments throws if the fragment was opened without an arguments bundle, so
        // navigation must always supply one.
        return App.instance.injector.getOfferComponent(requireArguments()).offerPresenter
    }

    override fun setBackgroundImage(picUrl: String, picCropType: PicCropType) {
        requireView()
            .findViewById<CustomImageView>(R.id.image_view)
            .customScaleType = (
                when (picCropType) {
                    PicCropType.LEFT -> ScaleType.LEFT_CROP
                    PicCropType.CENTER -> ScaleType.CENTER_CROP
                    PicCropType.RIGHT -> ScaleType.RIGHT_CROP
                }
            )

        // The crop mode is set on the view before Glide loads the URL into that same view.
        Glide.with(requireContext()).load(picUrl)
            .into(requireView().findViewById(R.id.image_view))
    }

    override fun setViewState(viewModel: OfferViewModel) {
        if (viewModel.discountValue != null) {
            // The value is passed through toInt before it is formatted into the discount resource
            // string.
            val discountValue = viewModel.discountValue!!.toInt().toString()
            val discountText = getString(R.string.offer_screen_offer_discount, discountValue)
            requireView()
                .findViewById<TextView>(R.id.discount_text_view)
                .setHtmlFormattedText(discountText)
            requireView().findViewById<TextView>(R.id.discount_text_view).visibility = View.VISIBLE
        } else {
            // INVISIBLE hides the text but keeps its layout space, so the surrounding views do not
            // shift when the discount appears later.
            requireView().findViewById<TextView>(R.id.discount_text_view).visibility = View.INVISIBLE
        }

        // The price line is shown only when both prices are known; commonPrice fills the first
        // format argument and price the second.
        if (viewModel.price != null && viewModel.commonPrice != null) {
            requireView()
                .findViewById<TextView>(R.id.price_text_view)
                .setHtmlFormattedText(
                    getString(R.string.offer_screen_price, viewModel.commonPrice, viewModel.price)
                )
            requireView().findViewById<TextView>(R.id.price_text_view).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.price_text_view).visibility = View.INVISIBLE
        }

        // A null click handler means the purchase cannot start yet. In that case the button is
        // disabled and the progress bar replaces the state description. Each call sets a new
        // listener.
        if (viewModel.onGetOfferClick != null) {
            requireView().findViewById<TextView>(R.id.get_offer_button)
                .setOnClickListener { viewModel.onGetOfferClick!!.invoke() }
            requireView().findViewById<TextView>(R.id.get_offer_button).isEnabled = true
            requireView().findViewById<TextView>(R.id.state_description).visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.get_offer_button).isEnabled = false
            requireView().findViewById<TextView>(R.id.state_description).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        }
    }

    override fun launchPurchaseFlow(planManager: IPlanManager, sku: String) {
        // Subscribing needs the hosting activity, not the fragment.
        planManager.subscribe(requireActivity(), sku)
    }

    override fun exit() {
        findNavController().popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The callback is bound to viewLifecycleOwner, so it is removed along with the view.
        // Because it is created enabled, back presses go to the presenter instead of popping the
        // screen directly.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    presenter.onCloseButtonClicked()
                }
            }
        )
        return inflater.inflate(R.layout.fragment_offer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView()
            .findViewById<ImageButton>(R.id.close_button)
            .setOnClickListener { presenter.onCloseButtonClicked() }
    }


    override fun onDestroyView() {
        // This matches getOfferComponent in provideOfferPresenter.
        App.instance.injector.releaseOfferComponent()
        super.onDestroyView()
    }
}
