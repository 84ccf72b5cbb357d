/*
 * Represents a GraphQL link body entry with an optional nested format object, and converts it from
 * and to Apollo responses. Reading goes from BodyLinkFragment.invoke to Format.invoke to
 * Fragments.invoke, which hands off to TextFormatFragment; writing runs the same chain through
 * each level's marshaller. Each nested class has its own private RESPONSE_FIELDS, so an index
 * always refers to the array of the class it appears in.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class BodyLinkFragment(
    val __typename: String,
    val href: String,
    val text: String,
    val format: Format?
) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], href)
            writer.writeString(RESPONSE_FIELDS[2], text)
            // A null format writes a null object for field 3, which RESPONSE_FIELDS declares as
            // optional.
            writer.writeObject(RESPONSE_FIELDS[3], format?.marshaller())
        }
    }

    data class Format(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment's fields go into the same writer as the format's __typename rather
                // than into a nested object, because fragment fields sit inline in the format
                // object.
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val textFormatFragment: TextFormatFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(textFormatFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                            TextFormatFragment(reader)
                        }!!
                    )
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Format reads its __typename first, then Fragments reads from the same reader, so
             * both see the one format object.
             */
            operator fun invoke(reader: ResponseReader): Format {
                return Format(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments(reader)
                )
            }
        }
    }

    companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("href", "href", null, false, null),
            ResponseField.forString("text", "text", null, false, null),
            ResponseField.forObject("format", "format", null, true, null)
        )
        private const val FRAGMENT_DEFINITION: String = "fragment BodyLinkFragment on BodyLink {\n" +
                "  __typename\n" +
                "  href\n" +
                "  text\n" +
                "  format {\n" +
                "    __typename\n" +
                "    ...TextFormatFragment\n" +
                "  }\n" +
                "}"

        operator fun invoke(reader: ResponseReader): BodyLinkFragment {
            return BodyLinkFragment(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2])!!,
                reader.readObject(RESPONSE_FIELDS[3]) { reader -> Format(reader) }
            )
        }
    }
}
