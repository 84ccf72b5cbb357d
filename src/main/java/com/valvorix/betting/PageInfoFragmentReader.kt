/*
 * Exposes PageInfoFragment parsing as a singleton Function1 that passes the ResponseReader
 * unchanged to the fragment's companion invoke.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.fragment.PageInfoFragment

internal object PageInfoFragmentReader : Function1<ResponseReader, PageInfoFragment> {
    override fun invoke(reader: ResponseReader): PageInfoFragment = PageInfoFragment.Companion.invoke(reader)
}
