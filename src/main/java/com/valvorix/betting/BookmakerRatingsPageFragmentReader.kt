/*
 * Wraps the fragment's companion invoke as a singleton Function1, so the parser can be passed
 * wherever a ResponseReader lambda is expected.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.fragment.BookmakerRatingsPageFragment

internal object BookmakerRatingsPageFragmentReader : Function1<ResponseReader,
    BookmakerRatingsPageFragment> {
    override fun invoke(reader: ResponseReader): BookmakerRatingsPageFragment =
        BookmakerRatingsPageFragment.Companion.invoke(reader)
}
