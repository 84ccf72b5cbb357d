/*
 * Reports to the recommender service that a post was viewed and, in the same mutation, receives
 * recommended posts. The blog mapper turns these into domain models. The request identifies the
 * device with the id stored in PreferenceUtils and marks the platform as the app.
 */
package com.valvorix.betting.blog.data.repository

import com.apollographql.apollo.ApolloClient
import com.valvorix.betting.SendPostViewedAndGetRecommendationsMutation
import com.valvorix.betting.apollo.Rx2ApolloExtension
import com.valvorix.betting.blog.data.mapper.BlogPostModelDataMapper
import com.valvorix.betting.blog.domain.model.BlogPostModel
import com.valvorix.betting.blog.domain.repository.RecommenderRepository
import com.valvorix.betting.type.Platform
import com.valvorix.betting.type.RecommendationContentType
import com.valvorix.betting.type.RecommendationFilter
import com.valvorix.betting.type.SendUserInteractionsInput
import com.valvorix.betting.type.UserActionType
import com.valvorix.betting.type.UserInteractionInput
import com.valvorix.betting.utils.preference.PreferenceUtils
import io.reactivex.Single

class RecommenderRepositoryImpl(
        private val service: ApolloClient,
        private val preferenceUtils: PreferenceUtils,
        private val mapper: BlogPostModelDataMapper
) : RecommenderRepository {

    override fun sendViewedPostGetRecommendations(limit: Int, postId: String): Single<List<BlogPostModel>> {
        // Sends exactly one VIEW interaction for postId, and a missing device id is sent as an
        // empty string. The limit goes into both first and top, so a limit of 5 asks for 5 in
        // each. The filter allows only posts, and after checkForErrors the whole response data
        // goes to the mapper.
        return Rx2ApolloExtension.from(service.mutate(SendPostViewedAndGetRecommendationsMutation(
                userInteracitons = SendUserInteractionsInput(
                        deviceID = preferenceUtils.deviceId ?: "",
                        platform = Platform.APP,
                        interactions = listOf(UserInteractionInput(postId, RecommendationContentType.POST, UserActionType.VIEW))
                ),
                first = limit,
                top = limit,
                filter = RecommendationFilter(
                        contentTypes = listOf(RecommendationContentType.POST)
                )
        )))
                .flatMap { with(Rx2ApolloExtension) { it.checkForErrors() } }
                .map { mapper.transform(it.data) }
    }
}
