package com.valvorix.betting.blog.domain.interactor

import com.valvorix.betting.blog.domain.model.PostListModel
import io.reactivex.Flowable

/**
 * loadMore takes no section, so it relies on state kept from the last getPosts call.
 */
interface PostListInteractor {

    /**
     * Get blog posts
     *
     * @param section type of blog posts
     * @return [Flowable]<[PostListModel]> with list of posts
     */
    fun getPosts(section: String): Flowable<PostListModel>

    /**
     * Load more blog posts
     *
     */
    fun loadMore(): Flowable<PostListModel>

}
