/*
 * Drives a cursor-paginated feed of blog posts of one type, with native ads mixed in. getPosts
 * resets pagination, chooses whether ads are fetched with the first page, and emits a full
 * skeleton before the page or an error model. loadMore fetches the next page for the type and
 * cursor that getPosts left behind, appends it to the cached list, and shows a trailing loader
 * meanwhile. Every emitted model passes through updateCurrentScreenData. The stored snapshot is
 * what loadMore, the loader builders and the error builders copy from.
 */
package com.valvorix.betting.blog.domain.interactor.impl

import com.valvorix.betting.adapter.item.LoaderItem
import com.valvorix.betting.adapter.item.Progress
import com.valvorix.betting.ads.data.model.AdsPlacement
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.ads.domain.repository.AdsRepository
import com.valvorix.betting.blog.domain.interactor.PostListInteractor
import com.valvorix.betting.blog.domain.item.BlogPostsCategoriesProgress
import com.valvorix.betting.blog.domain.item.BlogProgressItem
import com.valvorix.betting.blog.domain.model.PostListModel
import com.valvorix.betting.blog.domain.repository.BlogPostRepository
import com.valvorix.betting.logging.AppLogger
import com.valvorix.betting.rb.domain.model.item.DisplayableItem
import com.valvorix.betting.rb.domain.model.item.DisplayableNotUpdatableItem
import com.valvorix.betting.utils.CircularList
import com.valvorix.betting.utils.addAdsListToList
import com.valvorix.betting.utils.circular
import com.valvorix.betting.utils.isAdsListAvailable
import com.valvorix.betting.utils.preference.PreferenceUtils
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class PostListInteractorImpl constructor(
    private val postRepository: BlogPostRepository,
    private val adsRepository: AdsRepository,
    private val utils: PreferenceUtils
) : PostListInteractor {

    /**
     * A null value requests the first page; it is rewritten from the page info after every
     * successful page.
     */
    private var endCursor: String? = null
    /**
     * Set to false when a response carries no page info.
     */
    private var hasNextPage: Boolean = true

    /**
     * Filled only by the ads path of getPosts; loadMore never fetches ads and reuses this list for
     * every appended page.
     */
    private var adsList: CircularList<out AdsModel> = CircularList.emptyList()
    private var currentScreenData: PostListModel = PostListModel()
    /**
     * Set by getPosts and read by loadMore, so loadMore must not run before getPosts.
     */
    private var currentPostsType: String = ""

    override fun getPosts(type: String): Flowable<PostListModel> {
        currentPostsType = type
        // Runs when getPosts is called, not at subscription, so a new call discards the old cursor
        // right away.
        resetPaginationData()

        return Single
            .fromCallable { utils.isShowAds || isAdsLoaded() }
            .flatMap { isAdsEnabled -> if (isAdsEnabled) getPostListWithAds(type) else getPostListWithoutAds(type) }
            .map { handlePostResult(it) }
            .toFlowable()
            .startWith(getFullLoaderData())
            .onErrorReturn { getFullErrorData(it) }
            .doOnNext(::updateCurrentScreenData)
    }

    /**
     * In the no-ads path adsList may be empty, and then the items come back unchanged.
     */
    private fun handlePostResult(it: List<DisplayableItem>): PostListModel {
        val itemsWithAds = addNativeAdsIfNeed(items = it, adsList = adsList)
        return PostListModel(
            nativeAdsList = adsList,
            postsData = itemsWithAds,
            hasMorePosts = hasNextPage,
            fullLoading = false
        )
    }

    override fun loadMore(): Flowable<PostListModel> {
        return getPostListWithoutAds(currentPostsType)
            .map {
                // Progress placeholders are removed before the new page is appended so none stay
                // inside the list.
                val oldPosts = currentScreenData.postsData.filterNot { item -> item is Progress }
                val postsData = oldPosts + it
                currentScreenData.copy(
                    postsData = addNativeAdsIfNeed(items = postsData, adsList = adsList),
                    hasMorePosts = hasNextPage
                )
            }
            .toFlowable()
            .startWith(getLoadMoreDataWithProgress())
            .onErrorReturn { getLoadMoreErrorData(it) }
            .doOnNext(::updateCurrentScreenData)
    }

    private fun getPostListWithAds(type: String): Single<List<DisplayableItem>> =
        Single
            .zip(
                postRepository.getPostList(PAGE_SIZE, endCursor, type).subscribeOn(Schedulers.io()),
                adsRepository.loadManyAdsCacheFirst(5, AdsPlacement.POST_NATIVE).subscribeOn(Schedulers.io()),
                { (pageInfo, postList), ads ->
                    endCursor = pageInfo?.endCursor
                    hasNextPage = pageInfo?.hasNextPage ?: false
                    // Cached for later loadMore calls and for isAdsLoaded on the next getPosts.
                    adsList = ads.circular()
                    return@zip postList
                }
            )

    private fun getPostListWithoutAds(type: String): Single<List<DisplayableItem>> {
        return postRepository.getPostList(PAGE_SIZE, endCursor, type).map {
            val (pageInfo, postList) = it
            endCursor = pageInfo?.endCursor
            hasNextPage = pageInfo?.hasNextPage ?: false
            postList
        }
    }

    private fun addNativeAdsIfNeed(
        items: List<DisplayableItem>,
        adsList: CircularList<out AdsModel>
    ): List<DisplayableItem> {
        // Works on a copy so the caller's list is never changed in place.
        val itemsWithAds = items.toMutableList()
        if (adsList.isNotEmpty()) {
            // Without a frequency model, ads start at position 3 and repeat every 6 items. The
            // cast only widens the element type to the extension's receiver.
            utils.postNativeAdsFeedFreqModel.apply {
                (itemsWithAds as MutableList<DisplayableItem?>).addAdsListToList(
                    this?.startPosition ?: 3,
                    this?.frequency ?: 6,
                    adsList
                )
            }
        }
        return itemsWithAds
    }

    private fun isAdsLoaded() = adsList.isAdsListAvailable()

    private fun resetPaginationData() {
        endCursor = null
        hasNextPage = true
    }

    private fun getFullErrorData(t: Throwable): PostListModel {
        AppLogger.error(t)
        // A full error clears the posts and sets hasMorePosts to false, so the screen cannot ask
        // for another page.
        return currentScreenData.copy(
            postsData = emptyList(),
            hasMorePosts = false,
            fullLoading = false,
            error = t
        )
    }

    /**
     * Skeleton of one categories placeholder and three post placeholders, marked fullLoading with
     * any previous error cleared.
     */
    private fun getFullLoaderData(): PostListModel =
        currentScreenData.copy(
            postsData = listOf<DisplayableNotUpdatableItem>(
                BlogPostsCategoriesProgress(),
                BlogProgressItem(),
                BlogProgressItem(),
                BlogProgressItem()
            ),
            hasMorePosts = true,
            fullLoading = true,
            error = null
        )

    private fun getLoadMoreDataWithProgress(): PostListModel =
        currentScreenData.copy(
            postsData = currentScreenData.postsData.plus(LoaderItem()),
            error = null
        )

    private fun getLoadMoreErrorData(t: Throwable): PostListModel {
        AppLogger.error(t)
        // Already loaded posts are kept and hasMorePosts is left as it was, so a later loadMore
        // retries from the same cursor.
        return currentScreenData.copy(
            postsData = currentScreenData.postsData.filterNot { it is Progress },
            error = t
        )
    }

    private fun updateCurrentScreenData(postListModel: PostListModel) {
        // Stores a fresh copy of the list, so the cached snapshot does not share its list object
        // with the emitted model.
        currentScreenData = postListModel.copy(postsData = postListModel.postsData.toList())
    }

    private companion object {
        /**
         * Sent as the page size on every request, first page and later pages alike.
         */
        private const val PAGE_SIZE = 20
    }
}
