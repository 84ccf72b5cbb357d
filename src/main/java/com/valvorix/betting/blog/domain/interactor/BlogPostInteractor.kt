package com.valvorix.betting.blog.domain.interactor

import com.valvorix.betting.blog.domain.model.PostScreenDataModel
import io.reactivex.Single

/**
 * Loads all data for one post screen from a single post id.
 */
interface BlogPostInteractor {

    /**
     * Get blog post by id
     *
     * @return [Single]<[PostScreenDataModel]> with post screen data
     */
    fun getPost(postId: String): Single<PostScreenDataModel>
}
