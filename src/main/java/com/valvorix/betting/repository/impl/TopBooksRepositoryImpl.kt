/*
 * Loads top bookmaker ratings through a GraphQL query, converts the response to bookmaker models
 * limited by the requested count, and numbers them by rank. The query filter is rebuilt from
 * preferences on each call, and the stored user's id goes to the mapper.
 */
package com.valvorix.betting.repository.impl

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.valvorix.betting.GetTopBooksQuery
import com.valvorix.betting.apollo.Rx2ApolloExtension
import com.valvorix.betting.model.bookies.BookmakerModel
import com.valvorix.betting.rb.data.mapper.BooksRatingsMapper
import com.valvorix.betting.repository.TopBooksRepository
import com.valvorix.betting.type.BookmakerRatingFilter
import com.valvorix.betting.utils.preference.PreferenceUtils

import io.reactivex.Single

class TopBooksRepositoryImpl(
  private val service: ApolloClient,
  private val mapper: BooksRatingsMapper,
  private val utils: PreferenceUtils
) : TopBooksRepository {

  override fun loadTopBooks(count: Int): Single<List<BookmakerModel>> {
    val watcher = service.query(getTopBooksQuery())
    return Rx2ApolloExtension.from(watcher)
      .flatMap {
        // Each response passes through the error check before mapping, so handleResult only sees
        // responses that got past it.
        Rx2ApolloExtension.checkForErrors(it)
      }
      .map {
        handleResult(it, count)
      }
  }

  private fun getTopBooksQuery(): GetTopBooksQuery {
    // isDefault is always sent as true. The country code is optional and comes from
    // remoteDetectedLanguageCode.
    return GetTopBooksQuery(
      filter = BookmakerRatingFilter(
        isDefault = Input.fromNullable(true),
        countryCode = Input.optional(utils.remoteDetectedLanguageCode)
      )
    )
  }

  private fun handleResult(response: Response<GetTopBooksQuery.Data>, count: Int): List<BookmakerModel> {
    // Missing data or items reach the mapper as null. With no stored user, an empty id is passed.
    val ratingsList = mapper
      .transformBooks(
        response.data?.bookmakerRatings?.items,
        count,
        utils.user?.userId ?: ""
      )
    // Positions are 1-based and follow list order, so the first of three books gets 1 and the last
    // gets 3.
    return ratingsList.mapIndexed { index, book ->
      book.copy(position = index + 1)
    }
  }

}
