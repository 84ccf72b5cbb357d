/*
 * Loads posts of a given type through the interactor, passes each result to the view, and fetches
 * further pages on demand. Attaching the first view loads startType. loadMore runs only when no
 * request is in flight and the last result reported more posts. Both paths share the loading flag,
 * and turning it on disables pull-to-refresh. Each request's subscription goes into the
 * presenter's disposables.
 */
package com.valvorix.betting.blog.presentation.presenter.impl

import com.valvorix.betting.base.BaseMvpPresenter
import com.valvorix.betting.blog.domain.interactor.PostListInteractor
import com.valvorix.betting.blog.domain.model.PostListModel
import com.valvorix.betting.blog.presentation.view.PostsListView
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.utils.subscribeIoObserveMain

class PostsListPresenter(
    private val interactor: PostListInteractor,
    private val startType: String
) : BaseMvpPresenter<PostsListView>() {
    private var currentPostsType: String? = null
    private var loading: Boolean = false
        set(value) {
            field = value
            if (value) viewState.setRefreshEnabled(false)
        }
    /**
     * Starts true so paging is allowed before any result arrives. Each result then overwrites it
     * with hasMorePosts.
     */
    private var hasMore = true

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        getPostList(startType)
    }

    /**
     * Unlike loadMore, this ignores loading, so a call made mid-request starts a second request.
     * currentPostsType is recorded only once the subscription starts.
     */
    fun getPostList(type: String) {
        addToDisposables {
            interactor.getPosts(type)
                .subscribeIoObserveMain()
                .doOnSubscribe { currentPostsType = type; loading = true }
                .doOnTerminate { loading = false }
                .subscribe(
                    {
                        handleGetPostsResult(it)
                    },
                    {
                        AppLogger.error(it)
                        viewState.onPostsListError()
                    }
                )
        }
    }

    fun loadMore() {
        // Example: loading false and hasMore true starts a request. Scroll calls made while it
        // runs see loading true and return without doing anything.
        if (!loading && hasMore) {
            addToDisposables {
                // doOnTerminate runs after both success and error, so refresh comes back on even
                // after a failed page.
                interactor.loadMore()
                    .subscribeIoObserveMain()
                    .doOnSubscribe { loading = true }
                    .doOnTerminate { loading = false; viewState.setRefreshEnabled(true) }
                    .subscribe(
                        {
                            handleLoadMorePostsResult(it)
                        },
                        {
                            AppLogger.error(it)
                            viewState.onLoadMoreError()
                        }
                    )
            }
        }
    }

    private fun handleGetPostsResult(model: PostListModel) {
        hasMore = model.hasMorePosts
        val hasError = model.error != null
        viewState.apply {
            // Example: error null with fullLoading true leaves refresh disabled, and so does any
            // error.
            setRefreshEnabled(!hasError && !model.fullLoading)
            // Posts are pushed even when an error is present, so the list still shows whatever
            // postsData the model carries.
            onPostsList(model.postsData, true)
            if (hasError) onPostsListError()
            // Categories stay hidden under the same conditions that keep refresh disabled.
            setCategoriesVisible(!model.fullLoading && !hasError)
        }
    }

    /**
     * Paging results never change the refresh state; the loadMore termination handler owns that.
     */
    private fun handleLoadMorePostsResult(model: PostListModel) {
        hasMore = model.hasMorePosts
        viewState.onPostsList(model.postsData, true)
        if (model.error != null) {
            viewState.onLoadMoreError()
        }
    }
}
