/*
 * Shows one onboarding page with a looping video. It finds the page by its enum name and shows
 * either the premium layout or the info layout. initView must set videoRes before it builds the
 * player. onResume and onPause start and stop playback. onStop frees the player of a page that is
 * not current, and onStart rebuilds it from the stored position. setOnboardingState separately
 * applies the view model's button, price and progress state to the try block.
 */
package com.pritetia.photoeditor.onboarding.onboarding.page

import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.onboarding.OnboardingButtonType
import com.pritetia.photoeditor.onboarding.OnboardingViewModel
import com.pritetia.photoeditor.onboarding.base.BaseOnboardingPageFragment

class OnboardingPageFragment : BaseOnboardingPageFragment(R.layout.fragment_onboarding_page) {

    /**
     * Assigned in initView from the page enum; initializePlayer builds its media item from this,
     * so it must be set first.
     */
    private lateinit var videoRes: String
    /**
     * Resume position in milliseconds, updated only by initView from saved state and by
     * onSaveInstanceState, so a rebuilt player starts from whichever of these ran last.
     */
    private var playbackPosition: Long = 0L
    /**
     * Set from outside this class; onStop reads it to decide whether to release the player.
     */
    var isCurrent: Boolean = false
    private lateinit var player: SimpleExoPlayer
    /**
     * Records that onStop released the player, so onStart knows it must build a fresh one.
     */
    private var playerReleased = false

    private fun initializePlayer() {
        // Each call creates a new player, replaces the field and clears the released flag.
        player = SimpleExoPlayer.Builder(requireContext()).build()
        playerReleased = false

        requireView().findViewById<PlayerView>(R.id.video_animation).apply {
            this.player = this@OnboardingPageFragment.player
        }

        this.player.apply {
            val mediaItem = MediaItem.fromUri(getRawResourceUri(requireContext(), videoRes))
            setMediaItem(mediaItem)
            // REPEAT_MODE_ALL loops the single clip indefinitely.
            repeatMode = Player.REPEAT_MODE_ALL
            // Seeking before prepare lets a recreated or rebuilt player continue where it was; on
            // first creation playbackPosition is 0 and the clip starts at the beginning.
            seekTo(currentWindowIndex, playbackPosition)
            prepare()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing only stops playback; the player and its position are kept, unlike in onStop.
        player.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        player.playWhenReady = true
    }

    fun setOnboardingState(viewModel: OnboardingViewModel) = with(viewModel) {
        // Maps the button type to its label; GET_OFFER inserts discountValue as text into the
        // offer string.
        val tryBtnText: String = when (tryButtonType) {
            OnboardingButtonType.TRY_NOW ->
                getString(R.string.onboarding_try_now)
            OnboardingButtonType.TRY_AGAIN ->
                getString(R.string.try_again)
            OnboardingButtonType.GET_OFFER ->
                getString(R.string.onboarding_clips_offer_subscribe, discountValue.toString())
        }

        requireView().findViewById<TextView>(R.id.try_button).text = tryBtnText
        requireView().findViewById<TextView>(R.id.try_button).isEnabled = viewModel.tryButtonEnabled
        requireView().findViewById<TextView>(R.id.try_button).setOnClickListener { onTryButtonClick() }

        requireView().findViewById<TextView>(R.id.state_description).isVisible = descriptionVisible

        val descText: String
        val stateTextSize: Float

        // Branch order matters: a null subscriptionPrice selects the try-again text even when
        // commonPrice is set, and the offer text needs both prices, commonPrice first and then
        // subscriptionPrice.
        when {
            subscriptionPrice == null -> {
                descText = getString(R.string.onboarding_try_again_description)
                stateTextSize = resources.getDimension(R.dimen.onboarding_description_text_size_default)
            }
            commonPrice != null -> {
                descText = getString(R.string.onboarding_clips_offer_trial_seven_condition, commonPrice, subscriptionPrice)
                stateTextSize = resources.getDimension(R.dimen.onboarding_description_text_size_offer)
            }
            else -> {
                descText = getString(R.string.onboarding_buy_info, subscriptionPrice)
                stateTextSize = resources.getDimension(R.dimen.onboarding_description_text_size_default)
            }
        }

        // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        requireView().findViewById<TextView>(R.id.state_description).setTextSize(TypedValue.COMPLEX_UNIT_PX, stateTextSize)

        // Parsed as HTML so that markup in the string resources is rendered and not shown
        // literally.
        requireView().findViewById<TextView>(R.id.state_description).text =
            Html.fromHtml(descText, Html.FROM_HTML_MODE_LEGACY)


        // When progressBarVisible is false the bar is GONE, which frees its layout space, and not
        // merely invisible.
        requireView().findViewById<ProgressBar>(R.id.progress).isGone = !progressBarVisible
    }

    override fun initView(pageName: String, savedInstanceState: Bundle?) {
        // valueOf throws IllegalArgumentException if pageName does not exactly match an enum
        // constant.
        val page = OnboardingPage.valueOf(pageName)
        val title = getString(page.titleRes)
        val description = getString(page.descriptionRes)

        // The premium page shows the premium block together with the try button; every other page
        // shows the info block and hides the try button.
        if (page == OnboardingPage.BUY_PREMIUM) {
            requireView().findViewById<TextView>(R.id.buy_title_text).text = title
            requireView().findViewById<TextView>(R.id.buy_description_text).text = description
            requireView().findViewById<LinearLayout>(R.id.premium_info_block).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.info_block).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.try_block).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.info_title_text).text = title
            requireView().findViewById<TextView>(R.id.info_description_text).text = description
            requireView().findViewById<LinearLayout>(R.id.premium_info_block).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.info_block).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.try_block).visibility = View.GONE
        }

        videoRes = page.videoResName

        // On first creation there is no bundle, so playbackPosition stays 0.
        if (savedInstanceState != null) {
            playbackPosition = savedInstanceState.getLong(PLAYBACK_POSITION_KEY)
        }

        initializePlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is attached to a PlayerView inside this view, so it is released when the view
        // is destroyed.
        player.release()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The position goes into the bundle for recreation and into the field for a rebuild in
        // onStart.
        outState.putLong(PLAYBACK_POSITION_KEY, player.currentPosition)
        playbackPosition = player.currentPosition
    }

    /**
     * Non-current pages rebuild their player on start once onStop has released it; the
     * current page keeps its player across stop and start.
     */
    override fun onStart() {
        super.onStart()
        if (playerReleased) initializePlayer()
    }

    override fun onStop() {
        super.onStop()
        // Only pages that are not current free their player when stopped.
        if (!isCurrent) {
            player.release()
            playerReleased = true
        }
    }

    companion object {

        const val PLAYBACK_POSITION_KEY = "playback_position"

        /**
         * The page name travels in the arguments bundle, so it survives fragment recreation.
         */
        fun newInstance(pageName: String): OnboardingPageFragment {
            return OnboardingPageFragment().apply {
                arguments = Bundle().apply {
                    putString("extra_page_name", pageName)
                }
            }
        }

    }

}
