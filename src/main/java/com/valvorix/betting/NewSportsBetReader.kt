/*
 * Exposes NewSportsBet fragment parsing as a singleton Function1 that hands the ResponseReader to
 * its companion invoke.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.fragment.NewSportsBet

internal object NewSportsBetReader : Function1<ResponseReader, NewSportsBet> {
    override fun invoke(reader: ResponseReader): NewSportsBet = NewSportsBet.Companion.invoke(reader)
}
