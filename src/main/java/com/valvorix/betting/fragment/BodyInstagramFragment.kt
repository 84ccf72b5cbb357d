/*
 * Maps a GraphQL Instagram body entry to a data class and back through Apollo, reading in the
 * companion invoke and writing in marshaller against one shared RESPONSE_FIELDS array. id and url
 * are custom scalar types, so both directions cast their fields to CustomTypeField to reach the
 * custom read and write calls.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.CustomType

data class BodyInstagramFragment(
    val __typename: String,
    val id: String,
    val url: Any?
) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, url)
        }
    }

    companion object {
        /**
         * id is required, is typed by CustomType.ID and is read as a String; url is nullable, is
         * typed by CustomType.URL, and is read as Any and kept untyped in the url property.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forCustomType("url", "url", null, true, CustomType.URL, null)
        )
        private const val FRAGMENT_DEFINITION: String = "fragment BodyInstagramFragment on BodyInstagram {\n" +
                "  __typename\n" +
                "  id\n" +
                "  url\n" +
                "}"

        operator fun invoke(reader: ResponseReader): BodyInstagramFragment {
            return BodyInstagramFragment(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                reader.readCustomType<Any>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
            )
        }
    }
}
