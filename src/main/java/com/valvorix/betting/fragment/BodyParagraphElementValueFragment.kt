/*
 * Maps a paragraph element value between a GraphQL response and typed Kotlin objects, in both
 * directions. The companion invoke reads __typename first and then hands the same reader to
 * Fragments, which tries the two type-conditioned fragments in turn. The marshaller writes
 * __typename and then the fragment back into the same writer, so the fragment's fields sit flat
 * beside __typename.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The value of a paragraph element: a text or a link. Only the fragment whose type condition
 * matches __typename is read, the other stays null.
 */
data class BodyParagraphElementValueFragment(
  val __typename: String,
  val fragments: Fragments
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The fragment writes into this writer, not into a nested object, because its fields belong to
    // the same response object.
    fragments.marshaller().marshal(writer)
  }

  data class Fragments(
    val bodyTextFragment: BodyTextFragment?,
    val bodyLinkFragment: BodyLinkFragment?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeFragment(bodyTextFragment?.marshaller())
      // The fragment left unread is null here and passes a null marshaller, so only the matching
      // fragment's fields are written.
      writer.writeFragment(bodyLinkFragment?.marshaller())
    }

    companion object {
      /**
       * Index 0 pairs with BodyTextFragment and index 1 with BodyLinkFragment, and invoke relies
       * on this order.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("BodyText"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("BodyLink"))
        ))
      )

      operator fun invoke(reader: ResponseReader): Fragments {
        val bodyTextFragment = reader.readFragment<BodyTextFragment>(RESPONSE_FIELDS[0]) { reader ->
          BodyTextFragment(reader) }
        val bodyLinkFragment = reader.readFragment<BodyLinkFragment>(RESPONSE_FIELDS[1]) { reader ->
          BodyLinkFragment(reader) }
        return Fragments(bodyTextFragment, bodyLinkFragment)
      }
    }
  }

  companion object {
    private const val FRAGMENT_DEFINITION: String =
        "fragment BodyParagraphElementValueFragment on BodyParagraphElementValue {\n" +
        "  __typename\n" +
        "  ...BodyTextFragment\n" +
        "  ...BodyLinkFragment\n" +
        "}"

    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
    )

    operator fun invoke(reader: ResponseReader): BodyParagraphElementValueFragment {
      // __typename is required, so a null value throws NullPointerException through !!.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val fragments = Fragments(reader)
      return BodyParagraphElementValueFragment(__typename, fragments)
    }
  }
}
