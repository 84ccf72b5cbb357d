/*
 * Converts a user's search-result data between a GraphQL response and a Kotlin data class. The
 * companion invoke reads seven fields in RESPONSE_FIELDS order, and marshaller writes them back in
 * that same order. Both sides address fields by array index, so the array, the reads and the
 * writes must stay aligned.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.CustomType

data class UserSearchInfoFragment(
  val __typename: String,
  val id: String,
  val name: String,
  val roi: Double,
  val avatar: String?,
  val winRate: Double,
  val viewerHasInFavorites: Boolean
) {
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The cast is needed because the array is typed as plain ResponseField; index 1 must stay
        // a forCustomType entry, or the cast throws ClassCastException.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], name)
        writer.writeDouble(RESPONSE_FIELDS[3], roi)
        // avatar is the only nullable value, and it is written as null when absent.
        writer.writeString(RESPONSE_FIELDS[4], avatar)
        writer.writeDouble(RESPONSE_FIELDS[5], winRate)
        writer.writeBoolean(RESPONSE_FIELDS[6], viewerHasInFavorites)
    }
  }

  companion object {
    private const val FRAGMENT_DEFINITION: String =
    "fragment UserSearchInfoFragment on User {\n  __typename\n  id\n  name\n  roi\n  avatar\n  winRate\n  viewerHasInFavorites\n}"

    /**
     * Only avatar is marked optional (true in the fourth argument); the rest are required and are
     * read with !!.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename","__typename", null, false, null),
        ResponseField.forCustomType("id","id", null, false, CustomType.ID, null),
        ResponseField.forString("name","name", null, false, null),
        ResponseField.forDouble("roi","roi", null, false, null),
        ResponseField.forString("avatar","avatar", null, true, null),
        ResponseField.forDouble("winRate","winRate", null, false, null),
        ResponseField.forBoolean("viewerHasInFavorites","viewerHasInFavorites", null, false, null)
    )

    operator fun invoke(reader: ResponseReader): UserSearchInfoFragment {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // id is declared with CustomType.ID but read as a String, so the reader must map that
        // custom type to String; a null id makes !! throw.
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val name = reader.readString(RESPONSE_FIELDS[2])!!
        val roi = reader.readDouble(RESPONSE_FIELDS[3])!!
        // Left nullable, so a user with no avatar parses with avatar = null instead of failing.
        val avatar = reader.readString(RESPONSE_FIELDS[4])
        val winRate = reader.readDouble(RESPONSE_FIELDS[5])!!
        val viewerHasInFavorites = reader.readBoolean(RESPONSE_FIELDS[6])!!

        return UserSearchInfoFragment(
            __typename = __typename,
            id = id,
            name = name,
            roi = roi,
            avatar = avatar,
            winRate = winRate,
            viewerHasInFavorites = viewerHasInFavorites
        )
    }
  }
}
