/*
 * Converts an Odds GraphQL fragment response into a typed Kotlin value and writes it back out,
 * through Apollo's response reader and writer. The companion `invoke` reads each field by its
 * index in RESPONSE_FIELDS, and `marshaller` writes the fields back using the same indices. The
 * nested Line type follows the same pattern for the `line` object. Keep the array order and every
 * read and write call in step.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valvorix.betting.type.CustomType

data class OddFragment(
  val __typename: String,
  val disabled: Boolean,
  val fullName: String,
  val id: String,
  val line: Line,
  val name: String,
  val rate: Double,
  val type: String
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], disabled)
      writer.writeString(RESPONSE_FIELDS[2], fullName)
      // The cast succeeds because index 3 is built with forCustomType as the ID scalar, so the
      // value goes through the custom-type path instead of writeString.
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, id)
      // Delegates to Line's marshaller, which indexes Line's own RESPONSE_FIELDS, not this outer
      // array.
      writer.writeObject(RESPONSE_FIELDS[4], line.marshaller())
      writer.writeString(RESPONSE_FIELDS[5], name)
      writer.writeDouble(RESPONSE_FIELDS[6], rate)
      writer.writeString(RESPONSE_FIELDS[7], type)
    }
  }

  data class Line(
    val __typename: String,
    val description: String?,
    val name: String,
    val type: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Only description is marked optional in Line's fields, so a null here is written as a
        // null value.
        writer.writeString(RESPONSE_FIELDS[1], description)
        writer.writeString(RESPONSE_FIELDS[2], name)
        writer.writeString(RESPONSE_FIELDS[3], type)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("description", "description", null, true, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("type", "type", null, false, null)
      )

      /**
       * The `!!` on non-optional fields throws NullPointerException when the response lacks them.
       * Description stays nullable.
       */
      operator fun invoke(reader: ResponseReader): Line = reader.run {
        Line(
            __typename = readString(RESPONSE_FIELDS[0])!!,
            description = readString(RESPONSE_FIELDS[1]),
            name = readString(RESPONSE_FIELDS[2])!!,
            type = readString(RESPONSE_FIELDS[3])!!
        )
      }
    }
  }

  companion object {
    /**
     * Indices 0 to 7 are shared by `invoke` and `marshaller`. Inserting or reordering an entry
     * shifts every pairing, for example `rate` at 6.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("disabled", "disabled", null, false, null),
        ResponseField.forString("fullName", "fullName", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forObject("line", "line", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forDouble("rate", "rate", null, false, null),
        ResponseField.forString("type", "type", null, false, null)
    )

    /**
     * trimMargin removes everything up to each `|`, so the query keeps its two-space nesting.
     */
    private val FRAGMENT_DEFINITION: String =
        """fragment OddFragment on Odds {
  |  __typename
  |  disabled
  |  fullName
  |  id
  |  line {
  |    __typename
  |    description
  |    name
  |    type
  |  }
  |  name
  |  rate
  |  type
  |}
  """.trimMargin()

    /**
     * Every field is asserted non-null. For `line`, readObject hands a nested reader to
     * Line.invoke.
     */
    operator fun invoke(reader: ResponseReader): OddFragment = reader.run {
      OddFragment(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          disabled = readBoolean(RESPONSE_FIELDS[1])!!,
          fullName = readString(RESPONSE_FIELDS[2])!!,
          id = readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
          line = readObject<Line>(RESPONSE_FIELDS[4]) { reader ->
            Line(reader)
          }!!,
          name = readString(RESPONSE_FIELDS[5])!!,
          rate = readDouble(RESPONSE_FIELDS[6])!!,
          type = readString(RESPONSE_FIELDS[7])!!
      )
    }
  }
}
