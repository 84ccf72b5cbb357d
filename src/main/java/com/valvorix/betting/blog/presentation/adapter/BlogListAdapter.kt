/*
 * Renders the blog post feed, ad rows, progress placeholders and a load-more row from a list of
 * DisplayableItem. The AsyncListDiffer behind the base class compares each new list with the
 * current one off the main thread using DisplayableItemsDiffCallback, then applies the changes.
 */
package com.valvorix.betting.blog.presentation.adapter

import android.widget.ImageView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valvorix.betting.adapter.delegates.FallbackDelegate
import com.valvorix.betting.rb.presentation.adapter.delegate.LoadMoreDelegate
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.blog.domain.model.BlogPostModel
import com.valvorix.betting.blog.presentation.adapter.delegate.BlogDelegate
import com.valvorix.betting.blog.presentation.adapter.delegate.BlogProgressDelegates
import com.valvorix.betting.blog.presentation.adapter.delegate.PostNativeAdDelegate
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.DisplayableItemsDiffCallback

/**
 * The fallback delegate takes any item that none of the five registered delegates claims, so such
 * an item still gets a view holder.
 */
class BlogListAdapter(
    openBlogCLickListener: (BlogPostModel, view: ImageView, position: Int) -> Unit,
    onAdClickListener: (ad: AdsModel) -> Unit,
    onAdShowListener: (ad: AdsModel) -> Unit
) : AsyncListDifferDelegationAdapter<DisplayableItem>(
    DisplayableItemsDiffCallback(),
    AdapterDelegatesManager(
        BlogDelegate(openBlogCLickListener),
        PostNativeAdDelegate(onAdClickListener, onAdShowListener),
        BlogProgressDelegates.blogPostsCategoriesProgress(),
        BlogProgressDelegates.blogPostsListItemProgress(),
        LoadMoreDelegate.loadMoreDelegate()
    ).apply { setFallbackDelegate(FallbackDelegate()) }
) {

    // AsyncListDiffer ignores a list that is the same instance already shown, so callers must pass
    // a new list rather than mutate the old one.
    fun setData(list: List<DisplayableItem>) {
        setItems(list)
    }
}
