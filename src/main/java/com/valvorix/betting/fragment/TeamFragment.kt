/*
 * Converts a Team fragment with id, name and optional logo between Apollo response data and a data
 * class. invoke reads the four fields by their RESPONSE_FIELDS index, and marshaller writes them
 * back in the same order, so the array order binds both sides.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.CustomType

data class TeamFragment(
    val __typename: String,
    val id: String,
    val name: String,
    val logo: String?
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // id goes through the CustomType.ID adapter, which is why the entry must be cast to
        // CustomTypeField.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], name)
        writer.writeString(RESPONSE_FIELDS[3], logo)
    }

    companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forString("logo", "logo", null, true, null)
        )

        private const val FRAGMENT_DEFINITION: String = "fragment TeamFragment on Team {\n" +
                "  __typename\n" +
                "  id\n" +
                "  name\n" +
                "  logo\n" +
                "}"

        /**
         * A missing __typename, id or name throws at its !!. A missing logo yields null, and
         * marshaller then writes logo as null.
         */
        operator fun invoke(reader: ResponseReader): TeamFragment {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
            val name = reader.readString(RESPONSE_FIELDS[2])!!
            val logo = reader.readString(RESPONSE_FIELDS[3])
            return TeamFragment(__typename, id, name, logo)
        }
    }
}
