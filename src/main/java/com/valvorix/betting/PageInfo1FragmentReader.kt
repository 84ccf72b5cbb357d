/*
 * Builds a PageInfoFragment from the object the reader is on, with PageInfoFragment.invoke doing
 * all the field reading.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.fragment.PageInfoFragment

object PageInfo1FragmentReader : Function1<ResponseReader, PageInfoFragment> {
  override fun invoke(reader: ResponseReader): PageInfoFragment = PageInfoFragment.invoke(reader)
}
