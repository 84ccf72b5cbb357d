/*
 * Declares the posts list screen's callbacks. The annotations pick each call's Moxy strategy: the
 * two error signals run once, while the list, refresh and category state persist for views that
 * reattach.
 */
package com.valvorix.betting.blog.presentation.view

import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

interface PostsListView : MvpView {
    @OneExecution
    fun onPostsListError()

    @OneExecution
    fun onLoadMoreError()

    @AddToEndSingle
    fun onPostsList(list: List<DisplayableItem>, withClearScrollListener: Boolean)

    @AddToEndSingle
    fun setRefreshEnabled(enabled: Boolean)

    @AddToEndSingle
    fun setCategoriesVisible(visible: Boolean)
}
