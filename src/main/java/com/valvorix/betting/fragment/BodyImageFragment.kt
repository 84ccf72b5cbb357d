/*
 * Holds one image entry of a GraphQL response and converts it both ways with Apollo: the companion
 * invoke builds an instance from a ResponseReader, and marshaller writes it back through a writer.
 * Both directions index the same RESPONSE_FIELDS array, so a field's position there must stay the
 * same for reading and writing.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class BodyImageFragment(
    val __typename: String,
    val source: String,
    val width: Int?,
    val height: Int?,
    val text: String
) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], source)
            writer.writeInt(RESPONSE_FIELDS[2], width)
            writer.writeInt(RESPONSE_FIELDS[3], height)
            writer.writeString(RESPONSE_FIELDS[4], text)
        }
    }

    companion object {
        /**
         * The fourth argument marks a field as optional; only width and height pass true, matching
         * the nullable Int properties, while the three strings are required.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("source", "source", null, false, null),
            ResponseField.forInt("width", "width", null, true, null),
            ResponseField.forInt("height", "height", null, true, null),
            ResponseField.forString("text", "text", null, false, null)
        )
        private const val FRAGMENT_DEFINITION: String = "fragment BodyImageFragment on BodyImage {\n" +
                "  __typename\n" +
                "  source\n" +
                "  width\n" +
                "  height\n" +
                "  text\n" +
                "}"

        /**
         * If a required string comes back null, its !! throws a NullPointerException, so a
         * response without source or text fails here instead of producing an instance.
         */
        operator fun invoke(reader: ResponseReader): BodyImageFragment {
            return BodyImageFragment(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1])!!,
                reader.readInt(RESPONSE_FIELDS[2]),
                reader.readInt(RESPONSE_FIELDS[3]),
                reader.readString(RESPONSE_FIELDS[4])!!
            )
        }
    }
}
