/*
 * Converts one paragraph element between Apollo's response reader and writer and a Kotlin data
 * class: an enum type plus a value object. invoke reads __typename, turns the type string into an
 * enum through safeValueOf, and builds the Value, whose contents are read by
 * BodyParagraphElementValueFragment from the same JSON object. marshaller writes the fields back
 * in the same order, with the type as its rawValue. A null in any of the three required fields
 * fails on !!.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.BodyParagraphElementType

/**
 * One element of a paragraph or list item: its type and its text or link value.
 */
data class BodyParagraphElementFragment(
  val __typename: String,
  val type: BodyParagraphElementType,
  val value: Value
) {
  /**
   * Writes by the same RESPONSE_FIELDS indices invoke reads, with the type written as its raw
   * string.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], type.rawValue)
    // The value is written as a nested object through Value.marshaller.
    writer.writeObject(RESPONSE_FIELDS[2], value.marshaller())
  }

  data class Value(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The value fragment's fields go into the same object as the value's __typename.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val bodyParagraphElementValueFragment: BodyParagraphElementValueFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(bodyParagraphElementValueFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * BodyParagraphElementValueFragment reads from the value's own object; !! throws if it is
         * absent.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<BodyParagraphElementValueFragment>(RESPONSE_FIELDS[0]) { reader ->
            BodyParagraphElementValueFragment(reader) }!!
        )
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Value {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Value(__typename, fragments)
      }
    }
  }

  companion object {
    private const val FRAGMENT_DEFINITION: String =
        "fragment BodyParagraphElementFragment on BodyParagraphElement {\n" +
        "  __typename\n" +
        "  type\n" +
        "  value {\n" +
        "    __typename\n" +
        "    ...BodyParagraphElementValueFragment\n" +
        "  }\n" +
        "}"

    /**
     * Index 0 is __typename, 1 the type enum and 2 the value object; both invoke and marshaller
     * depend on this order.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forEnum("type", "type", null, false, null),
      ResponseField.forObject("value", "value", null, false, null)
    )

    operator fun invoke(reader: ResponseReader): BodyParagraphElementFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // The raw type string is mapped through safeValueOf; a null string throws on !! first.
      val type = BodyParagraphElementType.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!)
      // value is required; a missing object throws here.
      val value = reader.readObject<Value>(RESPONSE_FIELDS[2]) { reader -> Value(reader) }!!
      return BodyParagraphElementFragment(__typename, type, value)
    }
  }
}
