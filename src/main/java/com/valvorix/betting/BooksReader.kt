/*
 * Lets Books be parsed through a shared singleton Function1 that forwards the ResponseReader to
 * the companion invoke.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.AllNonFootballForecastsDataWithAdsAndSportsQuery.Books

internal object BooksReader : Function1<ResponseReader, Books> {
    override fun invoke(reader: ResponseReader): Books = Books.Companion.invoke(reader)
}
