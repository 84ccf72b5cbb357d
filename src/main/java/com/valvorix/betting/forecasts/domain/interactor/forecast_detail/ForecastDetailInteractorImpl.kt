/*
 * Combines the forecast, comment, ad, complaint and user repositories behind the interactor.
 * loadData fetches the forecast and the comments in parallel on the io scheduler and zips them.
 * Comment paging keeps state in this object: each comment fetch rewrites endCursor and
 * hasNextPage, so repeated getComments calls move forward page by page until commentFilterChange
 * resets them. A native ad is requested only with a first-page fetch and only while no available
 * ad is stored.
 */
package com.valvorix.betting.forecasts.domain.interactor.forecast_detail

import com.valvorix.betting.ads.data.model.AdsPlacement
import com.valvorix.betting.ads.domain.model.AdsErrorModel
import com.valvorix.betting.ads.domain.model.AdsModel
import com.valvorix.betting.ads.domain.repository.AdsRepository
import com.valvorix.betting.enums.CommentsOrder
import com.valvorix.betting.enums.ComplaintObjectClass
import com.valvorix.betting.enums.ComplaintType
import com.valvorix.betting.enums.ObjectType
import com.valvorix.betting.exceptions.NotAuthException
import com.valvorix.betting.forecasts.domain.model.ForecastDetailDataModel
import com.valvorix.betting.forecasts.domain.repository.ForecastRepository
import com.valvorix.betting.model.CommentModel
import com.valvorix.betting.model.ForecastModel
import com.valvorix.betting.repository.CommentsRepository
import com.valvorix.betting.repository.ComplaintRepository
import com.valvorix.betting.repository.UserRepository
import com.valvorix.betting.utils.isAdAvailable
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ForecastDetailInteractorImpl(
    private val commentsRepository: CommentsRepository,
    private val forecastRepository: ForecastRepository,
    private val complaintRepository: ComplaintRepository,
    private val adsRepository: AdsRepository,
    private val userRepository: UserRepository,
) : ForecastDetailInteractor {

    private companion object {
        /**
         * Passed only to the non-football forecast request.
         */
        const val FORECAST_ANSWERS_LIMIT = 3
    }

    private var hasNextPage: Boolean = true
    /**
     * Null means the next fetch asks for the first page, which is also a condition for requesting
     * the native ad.
     */
    private var endCursor: String? = null
    private var nativeAdModel: AdsModel? = null

    /**
     * Once this is true, getComments no longer requests an ad.
     */
    private val isNativeAdModelLoaded: Boolean get() = nativeAdModel.isAdAvailable()

    override fun loadData(forecastId: String, isNonFootball: Boolean): Single<ForecastDetailDataModel> {
        // Both sources run in parallel. The result is emitted only when both succeed, and an error
        // from either fails it.
        return Single.zip(
            getForecastSource(forecastId, isNonFootball).subscribeOn(Schedulers.io()),
            getComments(forecastId, isNonFootball).subscribeOn(Schedulers.io()),
        ) { forecast, commentWithAd ->
            val comments = commentWithAd.first
            // This local shadows the field, which getComments has already updated.
            val hasNextPage = commentWithAd.second
            val ad = commentWithAd.third
            ForecastDetailDataModel(forecast, comments, ad, hasNextPage)
        }
    }

    private fun getForecastSource(forecastId: String, isNonFootball: Boolean): Single<ForecastModel> =
        if (isNonFootball) {
            forecastRepository.getNonFootballForecastById(forecastId, FORECAST_ANSWERS_LIMIT)
        } else {
            forecastRepository.getFootballForecastById(forecastId)
        }


    override fun postComment(
        forecastId: String,
        text: String,
        parentId: String?
    ): Single<Pair<CommentModel, Boolean>> =
        userRepository.userId.flatMap { userId ->
            if (userId.isEmpty()) {
                // An empty id counts as not signed in, so nothing is sent.
                Single.error(NotAuthException())
            } else {
                commentsRepository.addComment(
                    text = text,
                    objectClass = ObjectType.BET,
                    userId = userId,
                    objectId = forecastId,
                    parentId = parentId
                ).map { comment -> comment to userRepository.isCommentsOrderType }
            }
        }

    override fun getComments(
        forecastId: String,
        isNonFootball: Boolean,
    ): Single<Triple<List<CommentModel>, Boolean, AdsModel>> {
        return if (isNonFootball) {
            // Non-football forecasts make no comment request and get an empty list, no next page
            // and an error ad model.
            Single.just(Triple(emptyList(), false, AdsErrorModel()))
        } else {
            // The native ad is loaded only for the first page and only once
            Single.fromCallable {
                // This is evaluated at subscription, not at call time. Example: with ads on, the
                // first call has a null cursor and no ad, so it loads both. The next call has a
                // cursor set and skips the ad.
                userRepository.isShowAds && !isNativeAdModelLoaded && endCursor == null
            }.flatMap { withNativeAdFirst ->
                if (withNativeAdFirst) {
                    getCommentsWithAd(forecastId)
                } else {
                    getCommentsWithoutAds(forecastId)
                }
            }
        }
    }


    override fun commentFilterChange(
        forecastId: String,
        sortType: CommentsOrder
    ): Single<Triple<List<CommentModel>, Boolean, AdsModel>> =
        Completable.fromAction {
            // This runs before getComments reads endCursor, because andThen subscribes to it only
            // after this action completes. The reload therefore starts at page one.
            endCursor = null
            hasNextPage = true
            // The flag is true only for NEW. The reload always takes the football path, because
            // isNonFootball keeps its default.
            userRepository.setCommentsOderType(sortType == CommentsOrder.NEW)
        }.andThen(getComments(forecastId))

    override fun complaint(
        objectId: String,
        objectClass: ComplaintObjectClass,
        type: ComplaintType
    ): Completable = complaintRepository.complaint(objectId, objectClass, type)

    override fun getCommentsOrderType(): Single<Boolean> = Single.fromCallable {
        userRepository.isCommentsOrderType
    }

    private fun getCommentsWithAd(
        forecastId: String,
    ): Single<Triple<List<CommentModel>, Boolean, AdsModel>> = Single.zip(
        getCommentsWithoutAds(forecastId).subscribeOn(Schedulers.io()),
        adsRepository.loadAdCacheFirst(AdsPlacement.COMMENTS_FORECAST_LIST_NATIVE).subscribeOn(Schedulers.io()),
    ) { commentsWithNextPage, ad ->
        val topComments = commentsWithNextPage.first
        val hasNextPage = commentsWithNextPage.second
        // If the ad load fails, the zip fails and this assignment never happens, so a later
        // first-page fetch tries again.
        nativeAdModel = ad
        Triple(topComments, hasNextPage, ad)
    }

    private fun getCommentsWithoutAds(
        forecastId: String,
    ): Single<Triple<List<CommentModel>, Boolean, AdsModel>> {
        return commentsRepository.getComments(
            objectId = forecastId,
            objectClass = ObjectType.BET,
            page = endCursor,
            order = userRepository.commentsSortType
        ).map { commentsWithPageInfo ->
            val comments = commentsWithPageInfo.first
            val pageInfo = commentsWithPageInfo.second
            // A null pageInfo clears the cursor and reports no next page, so a further call would
            // ask for the first page again.
            endCursor = pageInfo?.endCursor
            hasNextPage = pageInfo?.hasNextPage ?: false
            // Filtering happens after the paging info is taken, so a page can hold fewer comments
            // than the repository returned.
            Triple(removeCommentsFromComplained(comments), hasNextPage, AdsErrorModel())
        }
    }

    private fun removeCommentsFromComplained(comments: List<CommentModel>): List<CommentModel> {
        // The list is matched against each comment's id.
        val complainedComments = userRepository.complainedComments

        return comments.filter { item -> !complainedComments.contains(item.id) }
    }
}
