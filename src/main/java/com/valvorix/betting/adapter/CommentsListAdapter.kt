/*
 * Delegation adapter for a comment list that may also hold progress placeholders, one native ad
 * and a trailing load-more item. Each mutator saves the current list, assigns a new list, and
 * passes both to dispatchUpdates, which diffs them and sends fine-grained notifications. Three
 * flags record whether placeholders, an ad or the loader are present; each is set or cleared
 * together with the list change it mirrors.
 */
package com.valvorix.betting.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.review.CommentsProgressDelegate
import com.valvorix.betting.adapter.item.LoadMoreItem
import com.valvorix.betting.adapter.item.ProgressCommentItem
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.base.adapter.delegate.CommonDelegates
import com.valvorix.betting.forecasts.presentation.adapter.delegate.ForecastNativeAdDelegate
import com.valvorix.betting.model.CommentModel
import com.valvorix.betting.model.ProfileModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.DiffCallback
import java.util.ArrayList

class CommentsListAdapter(
    profileClickListener: (profile: ProfileModel) -> Unit,
    complaintClickLister: (commentText: String, userId: Int) -> Unit,
    replyClickListener: (replyTo: CommentModel) -> Unit,
    openSponsorLinkListener: (AdsModel, String) -> Unit,
    showSponsorLinkListener: (AdsModel, String) -> Unit,
    action: (() -> Unit)?
) : ListDelegationAdapter<List<DisplayableItem>>() {

    companion object

    private var isProgress = false
    private var hasAd = false
    private var loader = false

    /**
     * Items start empty, so the non-null assertions below hold; any item no delegate claims falls
     * to FallbackDelegate.
     */
    init {
        items = ArrayList()
        delegatesManager
            .addDelegate(
                CommonDelegates.commentDelegate(
                    profileClickListener,
                    complaintClickLister,
                    replyClickListener,
                    action
                )
            )
            .addDelegate(CommentsProgressDelegate.commentsProgressDelegate())
            .addDelegate(
                ForecastNativeAdDelegate(
                    openSponsorLinkListener,
                    showSponsorLinkListener
                )
            )
            .addDelegate(CommonDelegates.loadMoreDelegate())
            .setFallbackDelegate(FallbackDelegate())
    }

    fun hasProgress(): Boolean = isProgress
    fun hasLoader(): Boolean = loader

    /**
     * The loader is added at most once and always appended last.
     */
    fun addLoader() {
        val oldItems = items!!
        if (!hasLoader()) {
            items = items!! + LoadMoreItem()
            loader = true
            dispatchUpdates(oldItems)
        }
    }

    /**
     * This drops whatever is last, so data appended after addLoader must come only after
     * removeLoader, or a comment is dropped instead of the loader.
     */
    fun removeLoader() {
        if (hasLoader()) {
            val oldItems = items!!
            loader = false
            items = items!!.dropLast(1)
            dispatchUpdates(oldItems)
        }
    }

    /**
     * Replaces all content with two placeholders and clears hasAd, so the next addAdsModel may
     * insert an ad again.
     */
    fun showProgress() {
        val oldItems = items!!
        isProgress = true
        hasAd = false

        items = listOf(ProgressCommentItem(), ProgressCommentItem())
        dispatchUpdates(oldItems)
    }

    /**
     * Clears the list but leaves the loader flag as it was.
     */
    fun hideProgress() {
        val oldItems = items!!
        isProgress = false
        items = emptyList()
        dispatchUpdates(oldItems)
    }

    /**
     * Leaves the progress, ad and loader flags unchanged.
     */
    fun removeAllItems() {
        val oldItems = items!!
        items = emptyList()
        dispatchUpdates(oldItems)
    }

    fun addData(data: List<CommentModel>) {
        val oldItems = items!!
        items = items!! + data
        dispatchUpdates(oldItems)
    }

    fun addCommentToTop(model: CommentModel) {
        val oldItems = items!!
        val newData = mutableListOf<DisplayableItem>().apply {
            addAll(items!!)
            add(0, model)
        }
        items = newData
        dispatchUpdates(oldItems)
    }

    fun addCommentToBottom(model: CommentModel) {
        val oldItems = items!!
        items = items!! + model
        dispatchUpdates(oldItems)
    }

    fun removeItem(position: Int) {
        val oldItems = items!!
        // Copies to a mutable list, because items holds a read-only list; the position must be in
        // range.
        items = items!!.toMutableList().apply { removeAt(position) }
        dispatchUpdates(oldItems)
    }

    /**
     * Only the first ad is inserted; later calls are ignored until showProgress resets hasAd.
     */
    fun addAdsModel(ad: AdsModel) {
        if (!hasAd) {
            hasAd = true
            val oldItems = items!!
            val newData = mutableListOf<DisplayableItem>().also {
                it.addAll(items!!)
                it.add(getPositionForAd(), ad)
            }
            items = newData
            dispatchUpdates(oldItems)
        }
    }

    /**
     * With items present the ad goes second, after the first row; in an empty list it goes first.
     */
    private fun getPositionForAd(): Int = if (items!!.isNotEmpty()) 1 else 0

    /**
     * Callers must capture oldItems before reassigning items; the new list is passed to
     * DiffCallback first, the old second, and move detection is off.
     */
    private fun dispatchUpdates(oldItems: List<DisplayableItem>) {
        val diffResult = DiffUtil.calculateDiff(DiffCallback(items!!, oldItems), false)
        diffResult.dispatchUpdatesTo(this)
    }
}
