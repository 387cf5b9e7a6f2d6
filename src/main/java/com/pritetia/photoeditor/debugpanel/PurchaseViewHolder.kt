/*
 * Binds one purchase row, showing its product ids and purchase time and forwarding the consume tap
 * to the callback.
 */
package com.pritetia.photoeditor.debugpanel

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.Purchase

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import com.pritetia.photoeditor.databinding.ItemInappPurchaseDebugBinding

import kotlinx.android.extensions.LayoutContainer

class PurchaseViewHolder(
    itemView: View,
    private val consumePurchase: (purchase: Purchase) -> Unit
) : RecyclerView.ViewHolder(itemView),
    LayoutContainer {
    override val containerView: View = itemView
    private val binding = ItemInappPurchaseDebugBinding.bind(itemView)

    fun bind(purchase: Purchase) {
        // The listener is replaced on every bind, so a recycled holder consumes the purchase it
        // now shows.
        binding.consumeBtn.setOnClickListener {
            consumePurchase(purchase)
        }

        binding.sku.text = purchase.skus.joinToString()
        // kk counts hours from 1 to 24, so a time just after midnight shows hour 24, not 00.
        // purchaseTime is in epoch milliseconds and is shown in the device time zone.
        binding.date.text =
            SimpleDateFormat(
                "kk:mm dd MMM, yyyy",
                Locale.ROOT
            ).format(Date(purchase.purchaseTime))
    }
}
