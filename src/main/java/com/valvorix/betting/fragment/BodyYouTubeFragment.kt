/*
 * Reads and writes a BodyYoutube fragment with three required fields: a type name, an id and a
 * source. The id is a custom ID scalar, while source is a plain string. The invoke reader and the
 * marshaller both walk RESPONSE_FIELDS in the same positional order.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.CustomType

data class BodyYouTubeFragment(
  public val __typename: String,
  public val id: String,
  public val source: String
) {
  public fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // Only index 1 is a custom-type field, so index 2 must stay a plain writeString.
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      it.writeString(RESPONSE_FIELDS[2], source)
    }
  }

  public companion object {
    private const val FRAGMENT_DEFINITION: String = "fragment BodyYouTubeFragment on BodyYoutube {\n  __typename\n  id\n  source\n}"

    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("source", "source", null, false, null)
    )

    public operator fun invoke(reader: ResponseReader): BodyYouTubeFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // All three fields are non-null, so each read ends in !! and throws if that field is missing
      // from the response.
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val source = reader.readString(RESPONSE_FIELDS[2])!!
      return BodyYouTubeFragment(
        __typename = __typename,
        id = id,
        source = source
      )
    }
  }
}
