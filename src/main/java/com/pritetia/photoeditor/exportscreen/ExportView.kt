/*
 * A dialog view for the export screen that shows a preview bitmap, an optional watermark and one
 * container holding either a banner ad or a feedback pane. Button clicks and back presses go to
 * the ExportViewListener given through setListener, which must be called before any of them
 * because the field is lateinit. show slides the view up from its own height and waits for
 * onLayout when it has no height yet; hide slides it back down. While attached, it holds a
 * back-press callback, and on detach it calls every registered close listener.
 */
package com.pritetia.photoeditor.exportscreen

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity

import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.pritetia.coreutils.getParentActivity
import com.pritetia.coreutils.getParentLifecycleOwner
import com.pritetia.coreutils.goToMarket
import com.pritetia.coreutils.sendEmail
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.uibase.BaseDialog
import com.pritetia.photoeditor.uibase.OnCloseListener
import com.pritetia.photoeditor.utils.IAdLoader
import com.pritetia.photoeditor.utils.Plan
import com.pritetia.photoeditor.utils.getConfigDescription

class ExportView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseDialog(context, attrs, defStyle), IExportScreen {
    override val animationDurationMs: Long = EXPORT_VIEW_SHOW_ANIMATION_DURATION_MS

    private lateinit var listener: ExportViewListener

    /**
     * Enabled from creation; it is added to the activity's dispatcher on attach and removed on
     * detach, so back presses reach listener.onClose only while this view is attached.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            listener.onClose()
        }
    }
    /**
     * add skips duplicates, so each listener is called at most once per detach.
     */
    private val onCloseListeners = mutableListOf<OnCloseListener>()

    // Set when show() is requested before the view has a height;
    // the view is then shown as soon as it is laid out.
    private var showAfterLayout = false

    /**
     * Finishes a show() deferred for zero height, reusing the onHidden callback stored by that
     * call; the flag is cleared first so show can set it again if the height is still zero.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (showAfterLayout) {
            showAfterLayout = false
            show(onHidden = onHiddenListener)
        }
    }

    /**
     * Click handlers are wired here because the child views exist only once inflation has
     * finished.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initViews()
    }

    override fun setPreviewBitmap(previewBitmap: Bitmap) {
        findViewById<ImageView>(R.id.preview_view).setImageBitmap(previewBitmap)
    }

    override fun setWatermarkVisibility(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        findViewById<FrameLayout>(R.id.watermark).visibility = visibility
        findViewById<Button>(R.id.remove_watermark).visibility = visibility
    }

    /**
     * The container's visibility follows the flag. On show, the loader fills it with the export ad
     * unit, and nothing loads if no parent activity is found. On hide, only a PublisherAdView at
     * child 0 is destroyed and removed.
     */
    override fun showBannerAd(show: Boolean, adLoader: IAdLoader) {
        findViewById<FrameLayout>(R.id.ad_view_container).visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            val activity = getParentActivity() ?: return
            adLoader.loadBannerAd(
                activity,
                findViewById<FrameLayout>(R.id.ad_view_container),
                IAdLoader.AdUnit.EXPORT_AD_UNIT
            )
        } else {
            val view = findViewById<FrameLayout>(R.id.ad_view_container).getChildAt(0) as? PublisherAdView
            view?.let {
                it.destroy()
                findViewById<FrameLayout>(R.id.ad_view_container).removeView(view)
            }
        }
    }

    /**
     * Shares the ad container with the banner: removeAllViews clears any current child, such as an
     * ad, before a fresh feedback view is added. listener must be non-null whenever show is true,
     * or requireNotNull throws.
     */
    override fun showRequestReviewPane(
        show: Boolean,
        listener: RequestFeedbackViewListener?
    ) {
        findViewById<FrameLayout>(R.id.ad_view_container).visibility = if (show) View.VISIBLE else View.GONE
        findViewById<FrameLayout>(R.id.ad_view_container).removeAllViews()
        if (show) {
            requireNotNull(listener)
            // Passing the container with attachToRoot false gives the view the container's layout
            // params, and addView below attaches it.
            val view = (getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.dialog_feedback_request,
                findViewById<FrameLayout>(R.id.ad_view_container),
                false
            ) as RequestFeedbackView
            view.setListener(listener)
            findViewById<FrameLayout>(R.id.ad_view_container).addView(view)
        }
    }

    override fun setListener(listener: ExportViewListener) {
        this.listener = listener
    }

    /**
     * onHidden is stored in every branch, including the deferred one. Without animation the view
     * snaps to y = 0. With animation it starts at y equal to its height, for example 800f for an
     * 800 px view, and animates translationY to 0 over 300 ms. Clearing the animator listener
     * keeps a hideAnimatorListener left from an earlier hide from firing when this show ends.
     */
    override fun show(animate: Boolean, displayingTimeMs: Long, onHidden: () -> Unit) {
        onHiddenListener = onHidden

        if (!animate) {
            y = 0f
            visibility = View.VISIBLE
            return
        }

        if (height == 0) {
            // Show after layout.
            showAfterLayout = true
            return
        }

        y = height.toFloat()
        visibility = View.VISIBLE

        animate()
            .translationY(0f)
            .setDuration(animationDurationMs)
            .setListener(null)
    }

    /**
     * With animate false the duration is 0, but the move still goes through the animator, so
     * hideAnimatorListener runs either way.
     */
    override fun hide(animate: Boolean) {
        animate()
            .translationY(height.toFloat())
            .setDuration(if (animate) EXPORT_VIEW_HIDE_ANIMATION_DURATION_MS else 0)
            .setListener(hideAnimatorListener)
    }

    private fun initViews() {
        this
            .findViewById<ImageView>(R.id.close_button)
            .setOnClickListener { listener.onClose() }
        this
            .findViewById<TextView>(R.id.save_button)
            .setOnClickListener { listener.onSave() }
        this
            .findViewById<TextView>(R.id.share_button)
            .setOnClickListener { listener.onShare() }
        this
            .findViewById<Button>(R.id.remove_watermark)
            .setOnClickListener { listener.onRemoveWatermark() }
        this
            .findViewById<FrameLayout>(R.id.watermark)
            .setOnClickListener { listener.onWatermarkClick() }
    }

    override fun setSaveButtonEnabled(enabled: Boolean) {
        findViewById<TextView>(R.id.save_button).isEnabled = enabled
    }

    override fun setShareButtonEnabled(enabled: Boolean) {
        findViewById<TextView>(R.id.share_button).isEnabled = enabled
    }

    override fun addOnCloseListener(listener: OnCloseListener) {
        if (!onCloseListeners.contains(listener)) {
            onCloseListeners.add(listener)
        }
    }

    /**
     * Removing a listener that is not registered does nothing.
     */
    override fun removeOnCloseListener(listener: OnCloseListener) {
        if (onCloseListeners.contains(listener)) {
            onCloseListeners.remove(listener)
        }
    }

    /**
     * The callback is tied to the parent lifecycle owner. Nothing is registered when the context
     * does not lead to a FragmentActivity or no owner is found.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (getParentActivity() as? FragmentActivity)?.let { activity ->
            getParentLifecycleOwner()?.let { owner ->
                activity.onBackPressedDispatcher.addCallback(owner, onBackPressedCallback)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onBackPressedCallback.remove()
        // The loop runs over a copy, so a close listener can remove itself during the call without
        // a concurrent modification error.
        for (listener in onCloseListeners.toList()) {
            listener.onClose()
        }
    }

    /**
     * The body is the template, a newline, then the plan's configuration description; all three
     * strings go to sendEmail with the context.
     */
    override fun sendReportProblem(plan: Plan) {
        val email = resources.getString(R.string.support_email)
        val subject = resources.getString(R.string.report_problem_email_subject)
        val body = resources.getString(R.string.report_problem_email_template) + "\n" +
            getConfigDescription(plan)

        sendEmail(context, email, subject, body)
    }

    override fun openPicverseInGooglePlay() {
        goToMarket(context)
    }
}
