/*
 * Holds a bookmaker website's URL and type as a GraphQL fragment and converts it to and from
 * Apollo response form. invoke reads the three fields in RESPONSE_FIELDS order, and marshaller
 * writes them back the same way.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.BookmakerWebsiteType

data class BookWebsiteFragment(
  val `__typename`: String,
  val url: String,
  val type: BookmakerWebsiteType
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
    it.writeString(RESPONSE_FIELDS[0], `__typename`)
    it.writeString(RESPONSE_FIELDS[1], url)
    // The enum goes out as its rawValue string, the same form that invoke reads back with
    // readString.
    it.writeString(RESPONSE_FIELDS[2], type.rawValue)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, false, null),
        ResponseField.forEnum("type", "type", null, false, null)
        )

    operator fun invoke(reader: ResponseReader): BookWebsiteFragment = reader.run {
      BookWebsiteFragment(
          readString(RESPONSE_FIELDS[0])!!,
          readString(RESPONSE_FIELDS[1])!!,
          BookmakerWebsiteType.safeValueOf(readString(RESPONSE_FIELDS[2])!!)
      )
    }

    private const val FRAGMENT_DEFINITION: String = """fragment BookWebsiteFragment on BookmakerWebsite {
  __typename
  url
  type
}"""
  }
}
