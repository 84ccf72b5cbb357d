/*
 * Converts a list block of structured text between Apollo's response reader and writer and Kotlin
 * data classes: list type, style, and items made of paragraph elements. invoke reads the fields by
 * their position in RESPONSE_FIELDS, turns the type and style strings into enums with safeValueOf,
 * and builds each Item, and each of its Elements, through their own invoke functions. marshaller
 * walks the same tree in the same order, writing enums back as their rawValue. Every element
 * delegates its content to BodyParagraphElementFragment, read from the same JSON object as its
 * __typename. Required fields and list entries are checked with !!, so a null fails with a
 * NullPointerException.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.BodyListStyle
import com.valvorix.betting.type.BodyListType

/**
 * An ordered or unordered list of the structured text; each item holds paragraph elements.
 */
data class BodyListFragment(
  val __typename: String,
  val type: BodyListType,
  val style: BodyListStyle,
  val items: List<Item>
) {
  /**
   * Writes by the same indices invoke reads; the two enums go out as their raw strings.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], type.rawValue)
    writer.writeString(RESPONSE_FIELDS[2], style.rawValue)
    // Each item writes itself through Item.marshaller; a null list value writes no items.
    writer.writeList(RESPONSE_FIELDS[3], items) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeObject(it.marshaller()) }
    }
  }

  data class Item(
    val __typename: String,
    val elements: List<Element>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Elements are written through their own marshallers in list order.
      writer.writeList(RESPONSE_FIELDS[1], elements) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("elements", "elements", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Item {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // A null element list or null element throws, so an item's element list has no nulls; an
        // empty list stays empty.
        val elements = reader.readList<Element>(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readObject<Element> { reader -> Element(reader) }
        }!!.map { it!! }
        return Item(__typename, elements)
      }
    }
  }

  data class Element(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The paragraph element fields are written into the same writer, in the same object as
      // __typename.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val bodyParagraphElementFragment: BodyParagraphElementFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(bodyParagraphElementFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * BodyParagraphElementFragment reads its type and value from the element's own object; !!
         * throws if absent.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<BodyParagraphElementFragment>(RESPONSE_FIELDS[0]) { reader ->
            BodyParagraphElementFragment(reader) }!!
        )
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Element {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reads __typename first, then the element's fragment fields from the same reader.
        val fragments = Fragments(reader)
        return Element(__typename, fragments)
      }
    }
  }

  companion object {
    /**
     * The GraphQL text of this fragment: items hold elements, and each element spreads
     * BodyParagraphElementFragment.
     */
    private const val FRAGMENT_DEFINITION: String =
        "fragment BodyListFragment on BodyList {\n" +
        "  __typename\n" +
        "  type\n" +
        "  style\n" +
        "  items {\n" +
        "    __typename\n" +
        "    elements {\n" +
        "      __typename\n" +
        "      ...BodyParagraphElementFragment\n" +
        "    }\n" +
        "  }\n" +
        "}"

    /**
     * type and style are declared as enums, but both are read and written as strings, then mapped
     * through safeValueOf and rawValue.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forEnum("type", "type", null, false, null),
      ResponseField.forEnum("style", "style", null, false, null),
      ResponseField.forList("items", "items", null, false, null)
    )

    operator fun invoke(reader: ResponseReader): BodyListFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // The raw string from the response is mapped to BodyListType through safeValueOf; a null
      // string throws first on !!.
      val type = BodyListType.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!)
      val style = BodyListStyle.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!)
      // A null items list or null item throws; the order of items matches the response.
      val items = reader.readList<Item>(RESPONSE_FIELDS[3]) { listItemReader ->
        listItemReader.readObject<Item> { reader -> Item(reader) }
      }!!.map { it!! }
      return BodyListFragment(__typename, type, style, items)
    }
  }
}
