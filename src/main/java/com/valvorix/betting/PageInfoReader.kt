/*
 * Forwards a ResponseReader to the companion invoke of the query's nested PageInfo type, which is
 * a separate type from PageInfoFragment.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.AllNonFootballForecastsDataWithAdsAndSportsQuery.PageInfo

internal object PageInfoReader : Function1<ResponseReader, PageInfo> {
    override fun invoke(reader: ResponseReader): PageInfo = PageInfo.Companion.invoke(reader)
}
