/*
 * Converts a GraphQL BodyText fragment between a response reader and a Kotlin data class, and
 * writes it back through a marshaller. Reading starts at the companion invoke, which reads the
 * type name and text and hands the optional format object to Format(reader). Format in turn passes
 * the same reader to Fragments, which reads a TextFormatFragment. Writing follows the same path in
 * the same order, and both directions rely on each RESPONSE_FIELDS array keeping its positions.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class BodyTextFragment(
  public val __typename: String,
  public val text: String,
  public val format: Format?
) {
  public fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], text)
      // A null format writes null for the "format" field, which RESPONSE_FIELDS declares as
      // optional.
      it.writeObject(RESPONSE_FIELDS[2], format?.marshaller())
    }
  }

  public data class Format(
    public val __typename: String,
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        // Writes the fragment's fields into the same writer, next to __typename, not as a nested
        // object.
        fragments.marshaller().marshal(it)
      }
    }

    public data class Fragments(
      public val textFormatFragment: TextFormatFragment
    ) {
      public fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
          it.writeFragment(textFormatFragment.marshaller())
        }
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        public operator fun invoke(reader: ResponseReader): Fragments {
          // The fragment is required here, so a null result from readFragment throws a
          // NullPointerException.
          val textFormatFragment = reader.readFragment<TextFormatFragment>(RESPONSE_FIELDS[0]) {
            TextFormatFragment(it)
          }!!
          return Fragments(
            textFormatFragment = textFormatFragment
          )
        }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): Format {
        // Throws if the format object has no __typename, which this field marks as non-null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Format(
          __typename = __typename,
          fragments = fragments
        )
      }
    }
  }

  public companion object {
    private const val FRAGMENT_DEFINITION: String = "fragment BodyTextFragment on BodyText {\n  __typename\n  text\n  format {\n    __typename\n    ...TextFormatFragment\n  }\n}"

    /**
     * Both invoke and marshaller use these entries by position (0 type name, 1 text, 2 format).
     * Only format is nullable (true).
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("text", "text", null, false, null),
      ResponseField.forObject("format", "format", null, true, null)
    )

    public operator fun invoke(reader: ResponseReader): BodyTextFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val text = reader.readString(RESPONSE_FIELDS[1])!!
      // The lambda parses the nested object with its own reader, and format is null when the
      // response has no format.
      val format = reader.readObject<Format>(RESPONSE_FIELDS[2]) {
        Format(it)
      }
      return BodyTextFragment(
        __typename = __typename,
        text = text,
        format = format
      )
    }
  }
}
