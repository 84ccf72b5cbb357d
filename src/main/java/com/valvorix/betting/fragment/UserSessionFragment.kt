/*
 * Maps a user-session fragment of an Apollo GraphQL response to a typename, user ID and token, and
 * writes those values back. The companion's invoke reads an instance and marshaller writes one,
 * both by index into the shared RESPONSE_FIELDS array, so reordering that array changes which
 * property each position fills.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valvorix.betting.type.CustomType

data class UserSessionFragment(
    val __typename : String,
    val userID : String,
    val token : String
) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Index 1 is declared with forCustomType, so it must be cast to CustomTypeField for
            // writeCustom here and for readCustomType in invoke.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, userID)
            writer.writeString(RESPONSE_FIELDS[2], token)
        }
    }

    companion object {
        operator fun invoke(reader: ResponseReader): UserSessionFragment {
            // All three fields are declared non-null, and the !! on each read throws a
            // NullPointerException on a missing value rather than building a partial session.
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val userID = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
            val token = reader.readString(RESPONSE_FIELDS[2])!!

            return UserSessionFragment(
                __typename = __typename,
                userID = userID,
                token = token
            )
        }

        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("userID", "userID", null, false, CustomType.ID, null),
        ResponseField.forString("token", "token", null, false, null))

        private const val FRAGMENT_DEFINITION: String = "fragment UserSessionFragment on UserSession {\n" +
                "  __typename\n" +
                "  userID\n" +
                "  token\n" +
                "}"
    }
}
