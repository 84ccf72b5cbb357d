/*
 * Maps one GraphQL fragment with four required string fields to and from Apollo responses. The
 * companion invoke reads it and marshaller writes it, both by position in the shared
 * RESPONSE_FIELDS array.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class GameBetLineFragment(
  val __typename: String,
  val away: String,
  val home: String,
  val line: String
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@GameBetLineFragment.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@GameBetLineFragment.away)
    writer.writeString(RESPONSE_FIELDS[2], this@GameBetLineFragment.home)
    writer.writeString(RESPONSE_FIELDS[3], this@GameBetLineFragment.line)
  }

  companion object {
    /**
     * Index order (0 __typename, 1 away, 2 home, 3 line) must match both the reads in invoke and
     * the writes in marshaller. The false argument marks each field non-nullable.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("away", "away", null, false, null),
      ResponseField.forString("home", "home", null, false, null),
      ResponseField.forString("line", "line", null, false, null)
    )

    /**
     * GraphQL text that selects the same four fields as RESPONSE_FIELDS.
     */
    private const val FRAGMENT_DEFINITION: String = "fragment GameBetLineFragment on GameBetLine {\n"+
        "  __typename\n"+
        "  away\n"+
        "  home\n"+
        "  line\n"+
        "}"

    operator fun invoke(reader: ResponseReader): GameBetLineFragment = reader.run {
      // Each !! throws NullPointerException if the reader returns null for a field, so no
      // partially filled fragment is built.
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val away = readString(RESPONSE_FIELDS[1])!!
      val home = readString(RESPONSE_FIELDS[2])!!
      val line = readString(RESPONSE_FIELDS[3])!!
      GameBetLineFragment(
        __typename = __typename,
        away = away,
        home = home,
        line = line
      )
    }
  }
}
