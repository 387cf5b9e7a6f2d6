/*
 * Sorts effects and shows them in a list whose position 0 is always a "none" cell, with a regular
 * effect cell at every other position. setItemsList picks one of two comparators from the app
 * config and passes the sorted copy to SingleSelectionAdapter. The showPremiumMark flag is shared
 * by both comparators and by binding. Toggling it rebinds the visible cells, but the order is only
 * recomputed on the next setItemsList call. Download progress travels as a Boolean payload through
 * notifyItemChanged. Subclasses supply the regular holder and its preview Uri.
 */
package com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.view

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.pritetia.photoeditor.R
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.IEffect
import com.pritetia.photoeditor.editscreen.bottomtools.basegrouppedeffects.IEffectsGroup
import com.pritetia.photoeditor.uibase.SingleSelectionAdapter
import com.pritetia.photoeditor.utils.AnalyticUtil
import com.pritetia.photoeditor.utils.BaseFavouriteEffectsManager
import com.pritetia.photoeditor.utils.IAppConfig

abstract class BaseEffectsAdapter<E : IEffect<EG>, EG:IEffectsGroup>(
    private val favouriteEffectsManager: BaseFavouriteEffectsManager<E, EG>,
    private val appConfig: IAppConfig
): SingleSelectionAdapter<E, BaseEffectsAdapter<E, EG>.EffectViewHolder>() {
    private var showPremiumMark = true

    /**
     * Legacy order uses each effect's own position for the current premium-mark mode. For example,
     * positions 3 and 7 give -4, so the 3 comes first.
     */
    private val itemsComparator = object : Comparator<E> {
        override fun compare(item1: E, item2: E): Int {
            return item1.getPosition(showPremiumMark) - item2.getPosition(showPremiumMark)
        }
    }

    /**
     * While premium marks are shown, every free effect sorts before every premium one, whatever
     * its group. After that, items sort by group position and then by position inside the group.
     * For example, a free item in group 2 precedes a premium item in group 0, but with marks
     * hidden group 0 comes first.
     */
    private val newOrderItemsComparator = object : Comparator<E> {
        override fun compare(item1: E, item2: E): Int {
            if (showPremiumMark) {
                if (item1.isPremium && !item2.isPremium) return 1
                if (!item1.isPremium && item2.isPremium) return -1
            }
            val positionGroup1 = item1.group.position
            val positionGroup2 = item2.group.position
            if (positionGroup1 == positionGroup2) {
                return item1.positionInGroup - item2.positionInGroup
            } else {
                return positionGroup1 - positionGroup2
            }
        }
    }

    override fun setItemsList(items: List<E>) {
        // The content order type is reported to analytics on every list update, before sorting.
        AnalyticUtil.setContentOrderSplitTest1(appConfig.contentOrderType)
        val comparator = if (appConfig.isNewContentOrder) {
            newOrderItemsComparator
        } else {
            itemsComparator
        }
        // sortedWith returns a new list, so the caller's list keeps its order.
        super.setItemsList(items.sortedWith(comparator))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EffectViewHolder {
        // The view type comes from getItemViewType, so only position 0 inflates the "none" layout.
        val layoutId = when (viewType) {
            VIEW_TYPE_NONE -> R.layout.item_effect_none
            else -> R.layout.item_effect
        }
        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return when (viewType) {
            VIEW_TYPE_NONE -> createNoneItemViewHolder(itemView)
            else -> createItemViewHolder(itemView)
        }
    }

    /**
     * An unchanged value causes no rebind, and an empty list skips notification entirely.
     */
    fun showPremiumMark(show: Boolean) {
        if (showPremiumMark != show) {
            showPremiumMark = show
            if (itemCount > 0) {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The Boolean is sent as a payload, and handlePayloads reads it to start or reset the download
     * animation.
     */
    fun setLoadingState(item: E, isInLoading: Boolean) {
        notifyItemChanged(getPosition(item), isInLoading)
    }

    /**
     * With no payload, handlePayloads treats the item as not loading and resets its animation to
     * the start.
     */
    fun updateItem(item: E) {
        notifyItemChanged(getPosition(item))
    }

    private fun createNoneItemViewHolder(itemView: View) = EffectNoneItemViewHolder(itemView)

    protected abstract fun createItemViewHolder(itemView: View): EffectItemViewHolder

    abstract inner class EffectViewHolder(
        itemView: View
    ): SingleSelectionAdapter<E, BaseEffectsAdapter<E, EG>.EffectViewHolder>.SingleSelectionViewHolder(itemView)


    abstract inner class EffectItemViewHolder(itemView: View) : EffectViewHolder(itemView) {

        private val textView: TextView = itemView.findViewById(com.pritetia.mobile.picverse.R.id.name_tv)
        private val textViewPremium: TextView = itemView.findViewById(R.id.name_premium_tv)

        private val textBackgroundView = itemView.findViewById<View>(R.id.name_background_view)
        private val imageView = itemView.findViewById<ImageView>(com.pritetia.mobile.picverse.R.id.icon_iv)
        val downloader = itemView.findViewById<LottieAnimationView>(R.id.download)
        private val favouriteBadge = itemView.findViewById<ImageView>(R.id.favourite_badge)

        override fun bind(effect: E, payloads: List<Any>) {
            // Pending image loads are cancelled first, so a recycled holder doesn't show the
            // previous effect's preview.
            Glide.with(itemView.context).clear(imageView)
            super.bind(effect, payloads)
            handlePayloads(payloads)
            textBackgroundView.setBackgroundResource(getEffectNameBackgroundColor(effect))
            Glide.with(itemView.context)
                .load(getPreviewUri(effect))
                .placeholder(R.color.effect_placeholder_color)
                .into(imageView)
            favouriteBadge.visibility = if (favouriteEffectsManager.isFavouriteEffect(effect)) View.VISIBLE else View.GONE
            // Reward effects are shown as regular even when premium. INVISIBLE rather than GONE
            // keeps both name views taking the same space.
            if (effect.isPremium && !effect.isReward && showPremiumMark) {
                textViewPremium.text = getEffectName(effect)
                textViewPremium.visibility = View.VISIBLE
                textView.visibility = View.INVISIBLE
            } else {
                textView.text = getEffectName(effect)
                textView.visibility = View.VISIBLE
                textViewPremium.visibility = View.INVISIBLE
            }
        }

        protected fun setIsLocalOrCached(isLocalOrCached: Boolean) {
            downloader.visibility = if (isLocalOrCached) View.GONE else View.VISIBLE
        }

        protected abstract fun getPreviewUri(effect: E): Uri

        private fun handlePayloads(payloads: List<Any>) {
            // Only the last payload counts. An empty list or a non-Boolean payload means not
            // loading.
            val effectInLoading = payloads.lastOrNull() as? Boolean ?: false
            if (effectInLoading) {
                // Animation changes are posted to the view's message queue rather than applied
                // during bind.
                downloader.post {
                    downloader.playAnimation()
                }
            } else {
                downloader.post {
                    downloader.pauseAnimation()
                    downloader.progress = 0f
                }
            }
        }

        private fun getEffectName(effect: E) = effect.getShortName(itemView.context)

        @ColorRes
        private fun getEffectNameBackgroundColor(effect: E) = effect.group.color
    }

    /**
     * The "none" cell has no name or badge. Binding only cancels any image load left on the icon.
     */
    inner class EffectNoneItemViewHolder(itemView: View) : EffectViewHolder(itemView) {
        private val imageView = itemView.findViewById<ImageView>(com.pritetia.mobile.picverse.R.id.icon_iv)

        override fun bind(item: E, payloads: List<Any>) {
            Glide.with(itemView.context).clear(imageView)
            super.bind(item, payloads)
        }
    }

    /**
     * Position 0 is always the "none" cell, whatever item sits there after sorting.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) VIEW_TYPE_NONE else VIEW_TYPE_EFFECT
    }

    companion object {
        private const val VIEW_TYPE_NONE = 0
        private const val VIEW_TYPE_EFFECT = 1
    }
}
