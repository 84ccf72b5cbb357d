/*
 * Holds one user's follower fragment from a GraphQL response, using Apollo's reader and writer
 * interfaces. The companion's invoke builds an instance by reading the fields, and marshaller
 * writes an instance back out. Both go by position in the RESPONSE_FIELDS array, which is the
 * contract between them.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valvorix.betting.type.CustomType

data class UserFollowerFragment(
  val __typename: String,
  val id: String,
  val name: String,
  val roi: Double,
  val avatar: String?,
  val viewerHasInFavorites: Boolean
) {
  /**
   * Writes each property to the field descriptor at the matching index. The id goes through
   * writeCustom because its descriptor is declared with CustomType.ID.
   */
  fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeDouble(RESPONSE_FIELDS[3], roi)
      writer.writeString(RESPONSE_FIELDS[4], avatar)
      writer.writeBoolean(RESPONSE_FIELDS[5], viewerHasInFavorites)
    }
  }

  companion object {
    /**
     * Reordering these entries shifts the indices that marshaller and invoke both rely on. Only
     * avatar is marked optional, matching its nullable property.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("name", "name", null, false, null),
      ResponseField.forDouble("roi", "roi", null, false, null),
      ResponseField.forString("avatar", "avatar", null, true, null),
      ResponseField.forBoolean("viewerHasInFavorites", "viewerHasInFavorites", null, false, null)
    )

    /**
     * Lists the same six fields, in the same order, as RESPONSE_FIELDS.
     */
    private const val FRAGMENT_DEFINITION: String = """fragment UserFollowerFragment on User {
  __typename
  id
  name
  roi
  avatar
  viewerHasInFavorites
}"""

    /**
     * Reads the fields in array order. The !! on each required read throws NullPointerException if
     * the reader returns null, so only avatar may be absent.
     */
    operator fun invoke(reader: ResponseReader): UserFollowerFragment {
      return reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val name = readString(RESPONSE_FIELDS[2])!!
        val roi = readDouble(RESPONSE_FIELDS[3])!!
        val avatar = readString(RESPONSE_FIELDS[4])
        val viewerHasInFavorites = readBoolean(RESPONSE_FIELDS[5])!!
        UserFollowerFragment(__typename, id, name, roi, avatar, viewerHasInFavorites)
      }
    }
  }
}
