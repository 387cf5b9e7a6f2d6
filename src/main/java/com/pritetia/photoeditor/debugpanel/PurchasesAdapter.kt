/*
 * Shows a list of purchases in a RecyclerView, inflating one row per item and passing the consume
 * callback to every holder.
 */
package com.pritetia.photoeditor.debugpanel

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.Purchase
import com.pritetia.photoeditor.R

class PurchasesAdapter(private val consumePurchase: (purchase: Purchase) -> Unit) :
    RecyclerView.Adapter<PurchaseViewHolder>() {

    /**
     * The adapter only reads this list in getItemCount and onBindViewHolder, so a change shows
     * only after the adapter is notified.
     */
    val purchases = mutableListOf<Purchase>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_inapp_purchase_debug, parent, false)
        return PurchaseViewHolder(view, consumePurchase)
    }

    override fun getItemCount(): Int = purchases.size

    override fun onBindViewHolder(holder: PurchaseViewHolder, position: Int) {
        holder.bind(purchases[position])
    }
}
