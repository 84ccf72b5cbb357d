/*
 * Maps a Team selection of a GraphQL response to and from a typed value. The companion's invoke
 * reads each field through a ResponseReader, and marshaller writes the same fields back through a
 * writer. Both sides index the shared RESPONSE_FIELDS table, so its order fixes which field each
 * position means.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.CustomType

data class TeamSearchFragment(
	  val __typename : String,
	public val id : String,
	public val name : String,
	public val logo : String?,
	public val viewerHasInFavorites : Boolean) {
	public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
		writer.writeString(RESPONSE_FIELDS[0], __typename)
		// id is a custom scalar of CustomType.ID, so it goes through writeCustom rather than
		// writeString, which needs the cast to CustomTypeField.
		writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
		writer.writeString(RESPONSE_FIELDS[2], name)
		writer.writeString(RESPONSE_FIELDS[3], logo)
		writer.writeBoolean(RESPONSE_FIELDS[4], viewerHasInFavorites)
	}

	public companion object {
		/**
		 * The fourth argument marks whether a field may be null; only logo passes true here,
		 * matching the one nullable property.
		 */
		private val RESPONSE_FIELDS = arrayOf(
			ResponseField.forString("__typename", "__typename", null, false, null),
			ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
			ResponseField.forString("name", "name", null, false, null),
			ResponseField.forString("logo", "logo", null, true, null),
			ResponseField.forBoolean("viewerHasInFavorites", "viewerHasInFavorites", null, false,
				null)
		)

		private const val FRAGMENT_DEFINITION: String =
				"fragment TeamSearchFragment on Team {\n  __typename\n  id\n  name\n  logo\n  viewerHasInFavorites\n}"

		public operator fun invoke(reader: ResponseReader): TeamSearchFragment {
			val __typename = reader.readString(RESPONSE_FIELDS[0])!!
			// The custom-type read returns Any. The !! throws if the id is missing, and the cast
			// throws if the ID adapter yields something other than a String.
			val id = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!! as String
			val name = reader.readString(RESPONSE_FIELDS[2])!!
			val logo = reader.readString(RESPONSE_FIELDS[3])
			val viewerHasInFavorites = reader.readBoolean(RESPONSE_FIELDS[4])!!
			return TeamSearchFragment(
				__typename = __typename,
				id = id,
				name = name,
				logo = logo,
				viewerHasInFavorites = viewerHasInFavorites
			)
		}
	}
}
