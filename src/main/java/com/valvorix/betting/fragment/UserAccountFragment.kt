/*
 * Converts a user account GraphQL fragment between response data and a data class. The companion
 * invoke reads five fields by index from RESPONSE_FIELDS, and marshaller writes them back at the
 * same indices. The array order therefore ties reading, writing and the FRAGMENT_DEFINITION text
 * together, and a field added to one must be added at the same position in the others.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class UserAccountFragment(
	val __typename: String,
	val id: String,
	val type: String,
	val confirmed: Boolean,
	val phoneConfirmed: Boolean
) {
	fun marshaller(): ResponseFieldMarshaller {
		return ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			// Unlike TournamentSearchFragment, id here is declared with forString, so it is
			// written as a plain string without a custom-type cast.
			writer.writeString(RESPONSE_FIELDS[1], id)
			writer.writeString(RESPONSE_FIELDS[2], type)
			writer.writeBoolean(RESPONSE_FIELDS[3], confirmed)
			writer.writeBoolean(RESPONSE_FIELDS[4], phoneConfirmed)
		}
	}

	companion object {
		/**
		 * All five fields are non-optional, at indices 0 __typename, 1 id, 2 type, 3 confirmed and
		 * 4 phoneConfirmed.
		 */
		private val RESPONSE_FIELDS: Array<ResponseField> = run {
			ResponseField.run {
				arrayOf(
					forString(
						responseName = "__typename",
						fieldName = "__typename",
						arguments = null,
						optional = false,
						conditions = null
					),
					forString(
						responseName = "id",
						fieldName = "id",
						arguments = null,
						optional = false,
						conditions = null
					),
					forString(
						responseName = "type",
						fieldName = "type",
						arguments = null,
						optional = false,
						conditions = null
					),
					forBoolean(
						responseName = "confirmed",
						fieldName = "confirmed",
						arguments = null,
						optional = false,
						conditions = null
					),
					forBoolean(
						responseName = "phoneConfirmed",
						fieldName = "phoneConfirmed",
						arguments = null,
						optional = false,
						conditions = null
					)
				)
			}
		}

		private val FRAGMENT_DEFINITION: String =
				"""fragment UserAccountFragment on UserAccount {
        |  __typename
        |  id
        |  type
        |  confirmed
        |  phoneConfirmed
        |}""".trimMargin()

		/**
		 * Every read is forced with !!, so a null or absent field, including either Boolean,
		 * throws NullPointerException rather than building the object.
		 */
		operator fun invoke(reader: ResponseReader): UserAccountFragment {

			return UserAccountFragment(
				__typename = reader.readString(RESPONSE_FIELDS[0])!!,
				id = reader.readString(RESPONSE_FIELDS[1])!!,
				type = reader.readString(RESPONSE_FIELDS[2])!!,
				confirmed = reader.readBoolean(RESPONSE_FIELDS[3])!!,
				phoneConfirmed = reader.readBoolean(RESPONSE_FIELDS[4])!!
			)
		}
	}
}
