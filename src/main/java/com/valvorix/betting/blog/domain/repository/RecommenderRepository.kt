/*
 * Reports a viewed post by id and name and returns recommended posts as one Single.
 */
package com.valvorix.betting.blog.domain.repository

import com.valvorix.betting.blog.domain.model.BlogPostModel
import io.reactivex.Single

interface RecommenderRepository {

    fun sendViewedPostGetRecommendations(
        postId: Int,
        postName: String
    ): Single<List<BlogPostModel>>
}
