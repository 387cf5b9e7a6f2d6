package com.pritetia.photoeditor.paywallscreen.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.uibase.BaseCustomRadioButton
import com.pritetia.photoeditor.utils.Subscription
import com.pritetia.photoeditor.utils.SubscriptionDetails

/**
 * One subscription row of the paywall, item_paywall_subscription: its children come from that
 * layout, so nothing is inflated here. The selected state reaches the row's radio mark through the
 * view's selected state.
 */
class SubscriptionItemRadioButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomRadioButton(context, attrs, defStyleAttr) {

    /**
     * Empty: the row reads no styled attributes, and its children are looked up in
     * setSubscription.
     */
    override fun initAttributes() {

    }

    override fun bindViews() {

    }

    override fun populateViews() {

    }

    /**
     * Shows the period, the store price and, below, what the yearly plan saves or that the plan
     * starts with a trial; a plan with neither hides the second line.
     */
    fun setSubscription(subscriptionDetails: SubscriptionDetails) {
        val subscription = subscriptionDetails.subscription
        // Any other subscription, the monthly ones included, shows the month label.
        findViewById<TextView>(R.id.tv_text_line_top).text = context.getString(
            when (subscription) {
                Subscription.YEAR -> R.string.paywall_subscription_year
                Subscription.LIFETIME -> R.string.paywall_subscription_lifetime
                else -> R.string.paywall_subscription_month
            }
        )
        findViewById<TextView>(R.id.price).text = subscriptionDetails.price

        val savePercent = subscriptionDetails.savePercent
        val bottomLine = findViewById<TextView>(R.id.tv_text_line_bottom)
        bottomLine.text = when {
            // A save percent of zero or less falls through to the trial text.
            savePercent != null && savePercent > 0 ->
                context.getString(R.string.paywall_subscription_save, savePercent)
            subscription.hasTrial -> context.getString(R.string.paywall_subscription_trial)
            else -> ""
        }
        // GONE rather than INVISIBLE, so an empty line takes no height in the row.
        bottomLine.visibility = if (bottomLine.text.isEmpty()) View.GONE else View.VISIBLE
    }
}
