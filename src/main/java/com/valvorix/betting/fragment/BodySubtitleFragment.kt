/*
 * Reads and writes the three fields of a GraphQL BodySubtitle, which are __typename, text and the
 * integer level, using one descriptor array that both the companion invoke and marshaller index by
 * position.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class BodySubtitleFragment(
  val __typename: String,
  val text: String,
  val level: Int
) {

  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], text)
    writer.writeInt(RESPONSE_FIELDS[2], level)
  }

  companion object {
    private const val FRAGMENT_DEFINITION: String = "fragment BodySubtitleFragment on BodySubtitle {\n" +
        "  __typename\n" +
        "  text\n" +
        "  level\n" +
        "}"

    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("text", "text", null, false, null),
      ResponseField.forInt("level", "level", null, false, null)
    )

    /**
     * All three fields are non-null, so a missing one raises a NullPointerException through !!
     * instead of taking a default value; level is read as an Int with no range check.
     */
    operator fun invoke(reader: ResponseReader): BodySubtitleFragment = reader.run {
      BodySubtitleFragment(
        __typename = readString(RESPONSE_FIELDS[0])!!,
        text = readString(RESPONSE_FIELDS[1])!!,
        level = readInt(RESPONSE_FIELDS[2])!!
      )
    }
  }
}
