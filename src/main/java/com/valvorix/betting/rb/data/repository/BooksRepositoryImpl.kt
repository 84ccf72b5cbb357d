/*
 * Loads bookmaker ratings, reviews, profile data and bonuses over GraphQL, and creates or edits
 * reviews. Every method follows the same path: it builds a query or mutation, wraps the Apollo
 * call in an RxJava Single, passes the response through checkForErrors, then maps the response
 * data into domain models. Most requests carry the language code from PreferenceUtils.
 * BooksRatingsMapper does most of the conversion; the page-info mapper handles bonus paging. No
 * state is kept between calls.
 */
package com.valvorix.betting.rb.data.repository

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.valvorix.betting.CreateBookmakerReviewMutation
import com.valvorix.betting.EditBookmakerReviewMutation
import com.valvorix.betting.GetBookBonusesQuery
import com.valvorix.betting.GetBookProfileQuery
import com.valvorix.betting.GetBookRatingsQuery
import com.valvorix.betting.GetBookReviewsQuery
import com.valvorix.betting.apollo.Rx2ApolloExtension
import com.valvorix.betting.mapper.CommentModelDataMapper
import com.valvorix.betting.mapper.PageInfoModelDataMapper
import com.valvorix.betting.model.PageInfoModel
import com.valvorix.betting.rb.data.mapper.BooksRatingsMapper
import com.valvorix.betting.rb.domain.model.BookBonusModel
import com.valvorix.betting.rb.domain.model.BookCombinedDataModel
import com.valvorix.betting.rb.domain.model.BookRatingModel
import com.valvorix.betting.rb.domain.model.BookReviewsPaginationModel
import com.valvorix.betting.rb.domain.repository.BooksRepository
import com.valvorix.betting.type.BookmakerBonusFilter
import com.valvorix.betting.type.BookmakerBonusSort
import com.valvorix.betting.type.BookmakerRatingFilter
import com.valvorix.betting.type.CreateBookmakerReviewInput
import com.valvorix.betting.type.UpdateBookmakerReviewInput
import com.valvorix.betting.utils.preference.PreferenceUtils

import io.reactivex.Single

class BooksRepositoryImpl(
    private val service: ApolloClient,
    private val booksMapper: BooksRatingsMapper,
    private val pageInfoModelDataMapper: PageInfoModelDataMapper,
    private val commentModelDataMapper: CommentModelDataMapper,
    private val utils: PreferenceUtils
) : BooksRepository {

    override fun loadBookRatings(webName: String): Single<List<BookRatingModel>> {
        val watcher = service.query(
            GetBookRatingsQuery(
                webName,
                Input.optional(utils.getRemoteDetectedLanguageCode())
            )
        )
        // Mapping runs only on what checkForErrors emits, so the mapper never sees a response that
        // this check rejects.
        return Rx2ApolloExtension.from(watcher)
            .flatMap { response -> with(Rx2ApolloExtension) { response.checkForErrors() } }
            .map {
                // The safe call passes null to the mapper when the response has no data or no
                // bookmaker for this web name.
                booksMapper.transformBookRatings(it.data?.bookmakerByWebname)
            }
    }

    override fun loadReviews(
        bookWebName: String,
        first: Int,
        after: Int,
        userId: String
    ): Single<BookReviewsPaginationModel> {
        // Input.optional leaves the field out of the request when the language code is null.
        val locale = Input.optional<Any>(utils.getRemoteDetectedLanguageCode())
        // A zero offset means the first page, so no cursor is sent
        val decodedCursor = if (after == 0) Input.absent() else Input.fromNullable(after)
        // With after = 20 the query sends 20 as the cursor; with after = 0 the cursor field is
        // omitted.
        val watcher = service.query(
            GetBookReviewsQuery(
                bookWebName,
                locale,
                first,
                decodedCursor
            )
        )
        return Rx2ApolloExtension.from(watcher)
            .flatMap { response -> with(Rx2ApolloExtension) { response.checkForErrors() } }
            .map {
                // userId is not sent to the server; it only reaches the mapper, together with the
                // web name and the whole data object.
                booksMapper.transformReviews(it.data, bookWebName, userId)
            }
    }

    override fun sendReview(
        newContent: String,
        score: Double,
        userId: String,
        bookId: String
    ): Single<String> {
        // The score goes through transformScore before it is placed in the input, while bookId and
        // the text are sent unchanged.
        val newScore =
            CreateBookmakerReviewInput(
                bookId,
                booksMapper.transformScore(score),
                newContent
            )
        val watcher = service
            .mutate(
                CreateBookmakerReviewMutation(
                    newScore,
                    Input.optional(utils.getRemoteDetectedLanguageCode())
                )
            )
        return Rx2ApolloExtension.from(watcher)
            .flatMap { response -> with(Rx2ApolloExtension) { response.checkForErrors() } }
            .map {
                // Yields an empty string rather than an error when the created review or its id is
                // missing from the response.
                it.data?.createBookmakerReview?.review?.id.orEmpty()
            }
    }

    override fun updateReview(
        newContent: String,
        score: Double,
        userId: String,
        reviewId: String,
        bookId: String
    ): Single<String> {
        // The review is addressed by reviewId alone. Input.fromNullable sends score and text even
        // when null, unlike Input.optional, which omits a null value.
        val watcher = service
            .mutate(
                EditBookmakerReviewMutation(
                    UpdateBookmakerReviewInput(
                        reviewId,
                        Input.fromNullable(booksMapper.transformScore(score)),
                        Input.fromNullable(newContent)
                    )
                )
            )
        return Rx2ApolloExtension.from(watcher)
            .flatMap { response -> with(Rx2ApolloExtension) { response.checkForErrors() } }
            .map {
                // An empty string is returned when the updated review id is absent.
                it.data?.updateBookmakerReview?.review?.id.orEmpty()
            }
    }

    override fun loadCombinedBookInfo(
        bookWebName: String,
        first: Int,
        limit: Int,
        userId: String,
        offset: Int
    ): Single<BookCombinedDataModel> {
        // The code is read once and reused for both the profile query and the rating filter, so
        // the two always agree.
        val locale = utils.getRemoteDetectedLanguageCode()
        // The rating filter is fixed to true plus the locale, and only first shapes the request.
        val watcher = service.query(
            GetBookProfileQuery(
                bookWebName,
                Input.optional(locale),
                BookmakerRatingFilter(
                    Input.fromNullable(true),
                    Input.optional(locale)
                ),
                first
            )
        )
        return Rx2ApolloExtension.from(watcher)
            .flatMap { response -> with(Rx2ApolloExtension) { response.checkForErrors() } }
            .map {
                // limit, offset and userId reach only the mapper, so they shape the result but not
                // the query.
                booksMapper.transformCombinedData(it.data, limit, userId, offset)
            }
    }

    override fun loadBookBonuses(
        bookId: String?,
        first: Int,
        after: String?
    ): Single<Pair<List<BookBonusModel>, PageInfoModel>> {
        val locale = utils.getRemoteDetectedLanguageCode()
        // A null after is omitted, so the first page is requested. bookId goes through
        // fromNullable, so a null id is sent as an explicit null instead of being dropped.
        val getBonusesQuery = GetBookBonusesQuery(
            first = first,
            after = Input.optional(after),
            filter = Input.fromNullable(
                BookmakerBonusFilter(
                    isDefault = Input.fromNullable(true),
                    countryCode = Input.optional(locale),
                    bookmakerID = Input.fromNullable(bookId)
                )
            ),
            sort = Input.fromNullable(BookmakerBonusSort.PRIORITY_DESC)
        )
        return Rx2ApolloExtension.from(service.query(getBonusesQuery).watcher())
            .flatMap { response -> with(Rx2ApolloExtension) { response.checkForErrors() } }
            .map {
                // Null edges are removed first; if the whole connection is missing, the mapper
                // receives null.
                val bonusModels = booksMapper.transformBonuses(it.data?.bookmakerBonusesConnection?.edges?.filterNotNull())
                val pageInfoModel = pageInfoModelDataMapper.transformNotNull(it.data?.bookmakerBonusesConnection?.pageInfo?.fragments?.pageInfoFragment)

                // Bonuses and page info travel together so the caller can tell whether more pages
                // exist.
                bonusModels to pageInfoModel
            }
    }
}
