/*
 * AlertDialog that offers to remove a watermark, either by buying premium or by watching a
 * rewarded ad. It moves through offer, loading, success and interrupt views inside one inflated
 * layout by toggling their visibility. setListener and initView must run before the dialog is
 * shown or any other method is called, because both properties are lateinit. Taps leave through
 * the listener's callbacks, and the open…Screen methods bring state back in.
 */
package com.pritetia.photoeditor.rwdialog

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pritetia.photoeditor.R

class RemoveWatermarkDialog(context: Context, private val removeWatermarkBannerType: RemoveWatermarkBannerType) :
    AlertDialog(context), IRemoveWatermarkDialog {

    /**
     * Guards the two offer buttons against repeated taps: the first tap clears it, and later taps
     * are ignored until openLoadingAdScreen sets it back to true.
     */
    private var isOfferButtonsEnabled: Boolean = true

    private lateinit var listener: RemoveWatermarkDialogListener
    private lateinit var dialogView: View

    override fun setListener(listener: RemoveWatermarkDialogListener) {
        this.listener = listener
    }

    /**
     * The ad-offer button and the network-error retry use this same callback.
     */
    override fun startAdLoading() {
        listener.onOpenRewardedAd()
    }

    override fun openLoadingAdScreen() {
        // Re-enables the offer buttons each time the loading view appears.
        isOfferButtonsEnabled = true
        dialogView.findViewById<View>(R.id.loading_rewarded_watermark_ad_view).apply {
            visibility = View.VISIBLE
        }

    }

    override fun openSuccessScreen() {
        dialogView.findViewById<View>(R.id.loading_rewarded_watermark_ad_view).apply {
            visibility = View.GONE
        }

        dialogView.findViewById<View>(R.id.success_rewarded_watermark_ad_view).apply {
            visibility = View.VISIBLE
        }
    }

    override fun openInterruptScreen() {
        // Swaps the banner to the retry image for this banner type.
        dialogView.findViewById<ImageView>(R.id.banner_image).setImageResource(removeWatermarkBannerType.retryBanner)

        dialogView.findViewById<View>(R.id.loading_rewarded_watermark_ad_view).apply {
            visibility = View.GONE
        }

        dialogView.findViewById<View>(R.id.interrupt_rewarded_watermark_ad_view).apply {
            visibility = View.VISIBLE
        }
    }

    override fun openNetworkErrorAlert() {
        // Built as a separate AlertDialog, so it appears on top of the watermark dialog, which
        // stays open.
        val alertDialogView = layoutInflater.inflate(R.layout.dialog_no_internet_connection, null, false)
        alertDialogView.findViewById<TextView>(R.id.title_tv).text = context.getString(R.string.reward_ad_network_error_title)
        alertDialogView.findViewById<TextView>(R.id.message_tv).text = context.getString(R.string.reward_ad_network_error_message)

        val alertDialog = AlertDialog.Builder(context)
            .setView(alertDialogView)
            .setCancelable(false)
            .create()

        alertDialogView.findViewById<Button>(R.id.action_button).apply {
            setOnClickListener {
                // Retry asks for the rewarded ad again before closing the alert.
                listener.onOpenRewardedAd()
                alertDialog.dismiss()
            }
        }

        alertDialogView.findViewById<Button>(R.id.cancel_button).apply {
            setOnClickListener {
                // Cancel hides the loading view and shows the offer view again.
                openOfferScreen()
                alertDialog.dismiss()
            }
        }

        alertDialog.show()
    }

    fun initView() {
        // Inflated without a parent; setView at the end hands it to the dialog.
        dialogView = layoutInflater.inflate(R.layout.dialog_rewarded_watermark, null, false)
        dialogView.findViewById<ImageView>(R.id.banner_image).apply {
            setImageResource(removeWatermarkBannerType.startBanner)
        }

        dialogView.findViewById<ImageView>(R.id.close_button).apply {
            setOnClickListener {
                // cancel() fires the cancel listener set below, so closing the dialog reports
                // onClose.
                cancel()
            }
        }

        dialogView.findViewById<TextView>(R.id.buy_premium_button).apply {
            setOnClickListener {
                if (!isOfferButtonsEnabled) return@setOnClickListener
                isOfferButtonsEnabled = false
                listener.onPremiumBuy()
            }
        }

        dialogView.findViewById<LinearLayout>(R.id.open_ad_button).apply {
            setOnClickListener {
                if (!isOfferButtonsEnabled) return@setOnClickListener
                isOfferButtonsEnabled = false
                // Only hides the offer view; this handler does not show the loading view itself.
                dialogView.apply {
                    findViewById<View>(R.id.offer_rewarded_watermark_ad_view).apply {
                        visibility = View.GONE
                    }
                }
                listener.onOpenRewardedAd()
            }
        }

        dialogView.findViewById<TextView>(R.id.try_again_button).apply {
            setOnClickListener {
                // Switches directly from the interrupt view to the loading view, bypassing the
                // offer buttons' guard.
                dialogView.apply {
                    findViewById<View>(R.id.interrupt_rewarded_watermark_ad_view).apply {
                        visibility = View.GONE
                    }
                    findViewById<View>(R.id.loading_rewarded_watermark_ad_view).apply {
                        visibility = View.VISIBLE
                    }
                }
                listener.onTryAgain()
            }
        }

        dialogView.findViewById<TextView>(R.id.accept_button).apply {
            setOnClickListener {
                listener.onAccept()
            }
        }

        // Runs on any cancel, including the close button and the back press, and each of these
        // ends in onClose.
        setOnCancelListener {
            listener.onClose()
        }

        // The view must be set before the dialog is first shown for it to take effect.
        setView(dialogView)
    }

    /**
     * Returns from the loading view to the offer view; only the network alert's cancel button
     * calls this.
     */
    private fun openOfferScreen() {

        dialogView.findViewById<View>(R.id.loading_rewarded_watermark_ad_view).apply {
            visibility = View.GONE
        }

        dialogView.findViewById<View>(R.id.offer_rewarded_watermark_ad_view).apply {
            visibility = View.VISIBLE
        }

    }

}
