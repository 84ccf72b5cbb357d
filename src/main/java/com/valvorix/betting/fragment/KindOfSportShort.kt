/*
 * Converts a NewSport object from a GraphQL response into an immutable short sport record and
 * writes it back out. Two of the five fields, id and code, are GraphQL ID custom types and go
 * through the custom-type read and write calls, while the rest are plain strings. All indices come
 * from the shared RESPONSE_FIELDS array.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.CustomType

data class KindOfSportShort(
        val __typename: String,
        val id: String,
        val logoUrl: String,
        val name: String,
        val code: String
) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast works only because index 1 was built with forCustomType; changing that
            // entry to forString would make this line throw a ClassCastException.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[2], logoUrl)
            writer.writeString(RESPONSE_FIELDS[3], name)
            writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, code)
        }
    }

    companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("logoUrl", "logoUrl", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forCustomType("code", "code", null, false, CustomType.ID, null)
        )
        private val FRAGMENT_DEFINITION: String = "fragment KindOfSportShort on NewSport {\n" +
                "  __typename\n" +
                "  id\n" +
                "  logoUrl\n" +
                "  name\n" +
                "  code\n" +
                "}"

        /**
         * Both ID fields are read as String. A null in any of the five fields throws at its !!, so
         * a sport without a code fails the whole read.
         */
        operator fun invoke(reader: ResponseReader): KindOfSportShort {

            return KindOfSportShort(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    reader.readString(RESPONSE_FIELDS[2])!!,
                    reader.readString(RESPONSE_FIELDS[3])!!,
                    reader.readCustomType<String>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)!!
            )
        }
    }
}
