/*
 * Reads and writes a BodyTwitter fragment that holds a type name, an id and an optional url. Both
 * id and url are custom scalars, so they go through readCustomType and writeCustom instead of the
 * string calls.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.CustomType

data class BodyTwitterFragment(
  public val __typename: String,
  public val id: String,
  public val url: Any?
) {
  public fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The array is typed as ResponseField, so it is cast down to CustomTypeField for
      // writeCustom. The cast only holds while indices 1 and 2 stay forCustomType entries.
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, url)
    }
  }

  public companion object {
    private const val FRAGMENT_DEFINITION: String = "fragment BodyTwitterFragment on BodyTwitter {\n  __typename\n  id\n  url\n}"

    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forCustomType("url", "url", null, true, CustomType.URL, null)
    )

    public operator fun invoke(reader: ResponseReader): BodyTwitterFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // The ID scalar is read as a String, and a missing id throws because the field is declared
      // non-null.
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      // The URL field is nullable and typed Any, so a missing url simply becomes null.
      val url = reader.readCustomType<Any>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
      return BodyTwitterFragment(
        __typename = __typename,
        id = id,
        url = url
      )
    }
  }
}
