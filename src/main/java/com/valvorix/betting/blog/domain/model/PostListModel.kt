/*
 * Snapshot of a post list: loaded items, a private CircularList of ads, paging and loading flags
 * and an optional error. The defaults describe an empty list that still expects more posts.
 */
package com.valvorix.betting.blog.domain.model

import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.utils.CircularList

data class PostListModel(
    private val nativeAdsList: CircularList<out AdsModel> = CircularList.emptyList(),
    val postsData: List<DisplayableItem> = emptyList(),
    val hasMorePosts: Boolean = true,
    val fullLoading: Boolean = false,
    val error: Throwable? = null
)
