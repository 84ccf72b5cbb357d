/*
 * Builds a GamesQuery.List from the object the reader is on by handing the reader to
 * GamesQuery.List.invoke.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader

object BetsListObjectReader : Function1<ResponseReader, GamesQuery.List> {
    override fun invoke(reader: ResponseReader): GamesQuery.List = GamesQuery.List.invoke(reader)
}
