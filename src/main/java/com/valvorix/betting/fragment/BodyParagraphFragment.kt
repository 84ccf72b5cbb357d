/*
 * Converts a GraphQL BodyParagraph response into nested Kotlin data classes and writes it back
 * out. Reading starts at the companion invoke, which reads the paragraph and then each Element;
 * each Element reads its Value, and each Value hands the rest of its fields to Fragments, which
 * reads a BodyParagraphElementValueFragment. Each marshaller walks the same chain, using the same
 * field descriptors as the matching reader. Every level keeps its own RESPONSE_FIELDS array, and
 * fields are looked up by position, so the reader and the writer at one level must use the same
 * index for a field.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.BodyParagraphElementType
import com.valvorix.betting.type.BodyParagraphSize

data class BodyParagraphFragment(
  val __typename: String,
  val size: BodyParagraphSize,
  val elements: List<Element>
) {

  /**
   * Writes size as its raw string, so reading that string back through safeValueOf gives the enum
   * again.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], size.rawValue)
    writer.writeList(RESPONSE_FIELDS[2], elements) { value, listItemWriter ->
      if (value != null) {
        for (item in value) {
          listItemWriter.writeObject(item.marshaller())
        }
      }
    }
  }

  companion object {
    /**
     * This holds the query text for the selection that these classes model; the spread of
     * BodyParagraphElementValueFragment is what Value.Fragments fills in.
     */
    private const val FRAGMENT_DEFINITION: String = "fragment BodyParagraphFragment on BodyParagraph {\n" +
        "  __typename\n" +
        "  size\n" +
        "  elements {\n" +
        "    __typename\n" +
        "    type\n" +
        "    value {\n" +
        "      __typename\n" +
        "      ...BodyParagraphElementValueFragment\n" +
        "    }\n" +
        "  }\n" +
        "}"

    /**
     * Index 0 is __typename, 1 is size and 2 is elements, and both invoke and marshaller rely on
     * these positions.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forEnum("size", "size", null, false, null),
      ResponseField.forList("elements", "elements", null, false, null)
    )

    /**
     * Each !! turns a missing non-null field into a NullPointerException, and map { it!! } does
     * the same for a null item: a list of three items with one null fails the whole read instead
     * of giving two elements.
     */
    operator fun invoke(reader: ResponseReader): BodyParagraphFragment = reader.run {
      BodyParagraphFragment(
        __typename = readString(RESPONSE_FIELDS[0])!!,
        size = BodyParagraphSize.safeValueOf(readString(RESPONSE_FIELDS[1])!!),
        elements = readList<Element>(RESPONSE_FIELDS[2]) { listItemReader ->
            listItemReader.readObject<Element> { reader ->
              Element(reader)
            }
        }!!.map { it!! }
      )
    }
  }

  data class Element(
    val __typename: String,
    val type: BodyParagraphElementType,
    val value: Value
  ) {

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], type.rawValue)
      writer.writeObject(RESPONSE_FIELDS[2], value.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("type", "type", null, false, null),
        ResponseField.forObject("value", "value", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Element = reader.run {
        Element(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          type = BodyParagraphElementType.safeValueOf(readString(RESPONSE_FIELDS[1])!!),
          value = readObject<Value>(RESPONSE_FIELDS[2]) { reader ->
            Value(reader)
          }!!
        )
      }
    }
  }

  data class Value(
    val __typename: String,
    val fragments: Fragments
  ) {

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes into this same writer, not into a nested object, so its fields sit
      // beside __typename at the same level.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Value = reader.run {
        Value(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
        )
      }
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

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            bodyParagraphElementValueFragment = readFragment<BodyParagraphElementValueFragment>(RESPONSE_FIELDS[0]) { reader ->
                  BodyParagraphElementValueFragment(reader)
            }!!
          )
        }
      }
    }
  }
}
