package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.fragment.PageInfoFragment

/**
 * Same as PageInfo1FragmentReader; both read PageInfoFragment through one entry point.
 */
object PageInfoFragmentReader : Function1<ResponseReader, PageInfoFragment> {
  override fun invoke(reader: ResponseReader): PageInfoFragment = PageInfoFragment.invoke(reader)
}
