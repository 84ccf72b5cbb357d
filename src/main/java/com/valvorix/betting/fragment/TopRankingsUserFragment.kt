/*
 * Converts a User selection used for rankings between a GraphQL response and a typed value. invoke
 * pulls six fields from a ResponseReader by their position in RESPONSE_FIELDS, and marshaller
 * writes them back in that same order. Adding a field therefore means extending the table and both
 * methods together. Only avatar may be null, and the other reads assert that their value is
 * present.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.CustomType

data class TopRankingsUserFragment(
	  val __typename : String,
	public val id : String,
	public val name : String,
	public val roi : Double,
	public val avatar : String?,
	public val viewerHasInFavorites : Boolean) {
	public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
		writer.writeString(RESPONSE_FIELDS[0], __typename)
		writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
		writer.writeString(RESPONSE_FIELDS[2], name)
		// roi is a plain Double, and writeDouble emits it as a numeric scalar.
		writer.writeDouble(RESPONSE_FIELDS[3], roi)
		writer.writeString(RESPONSE_FIELDS[4], avatar)
		writer.writeBoolean(RESPONSE_FIELDS[5], viewerHasInFavorites)
	}

	public companion object {
		private val RESPONSE_FIELDS = arrayOf(
			ResponseField.forString("__typename", "__typename", null, false, null),
			ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
			ResponseField.forString("name", "name", null, false, null),
			ResponseField.forDouble("roi", "roi", null, false, null),
			ResponseField.forString("avatar", "avatar", null, true, null),
			ResponseField.forBoolean("viewerHasInFavorites", "viewerHasInFavorites", null, false,
				null)
		)

		private const val FRAGMENT_DEFINITION: String =
				"fragment TopRankingsUserFragment on User {\n  __typename\n  id\n  name\n  roi\n  avatar\n  viewerHasInFavorites\n}"

		public operator fun invoke(reader: ResponseReader): TopRankingsUserFragment {
			val __typename = reader.readString(RESPONSE_FIELDS[0])!!
			val id = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!! as String
			val name = reader.readString(RESPONSE_FIELDS[2])!!
			// The !! turns a missing or null roi into a NullPointerException rather than a default
			// of zero, so one partial response makes the whole parse fail.
			val roi = reader.readDouble(RESPONSE_FIELDS[3])!!
			val avatar = reader.readString(RESPONSE_FIELDS[4])
			val viewerHasInFavorites = reader.readBoolean(RESPONSE_FIELDS[5])!!
			return TopRankingsUserFragment(
				__typename = __typename,
				id = id,
				name = name,
				roi = roi,
				avatar = avatar,
				viewerHasInFavorites = viewerHasInFavorites
			)
		}
	}
}
