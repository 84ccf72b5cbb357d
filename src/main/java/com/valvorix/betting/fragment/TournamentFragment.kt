/*
 * Converts a GraphQL tournament fragment to and from Apollo's response reader and writer. The
 * companion `invoke` reads fields by index from `RESPONSE_FIELDS` into a `TournamentFragment`, and
 * `marshaller` writes them back in the same order. Nested `Country` objects use their own field
 * array and matching read/write pair. Because both directions index the arrays by position, the
 * array order must match the constructor arguments and the write calls.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.CustomType

data class TournamentFragment(
	val __typename: String,
	val id: String,
	val name: String,
	val countries: List<Country>,
	val logo: String?
) {
	/**
	 * Writes each property to the field at its index, and writes each country in the list with
	 * `Country.marshaller`.
	 */
	fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
		writer.writeString(RESPONSE_FIELDS[0], __typename)
		// `id` is the `CustomType.ID` scalar, so the field is cast to `CustomTypeField` for
		// `writeCustom`.
		writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
		writer.writeString(RESPONSE_FIELDS[2], name)
		writer.writeList(RESPONSE_FIELDS[3], countries) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it.marshaller()) }  }
		writer.writeString(RESPONSE_FIELDS[4], logo)
	}

	data class Country(
		val __typename: String,
		val id: String,
		val name: String
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
			writer.writeString(RESPONSE_FIELDS[2], name)
		}

		companion object {
			private val RESPONSE_FIELDS = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
				ResponseField.forString("name", "name", null, false, null)
			)

			/**
			 * Every field here is declared non-null, so a missing value throws at `!!`.
			 */
			operator fun invoke(reader: ResponseReader): Country = Country(
				reader.readString(RESPONSE_FIELDS[0])!!,
				reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
				reader.readString(RESPONSE_FIELDS[2])!!
			)
		}
	}

	companion object {
		/**
		 * Only `logo` is declared nullable, so it is the one field read without `!!`.
		 */
		private val RESPONSE_FIELDS = arrayOf(
			ResponseField.forString("__typename", "__typename", null, false, null),
			ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
			ResponseField.forString("name", "name", null, false, null),
			ResponseField.forList("countries", "countries", null, false, null),
			ResponseField.forString("logo", "logo", null, true, null)
		)

		private val FRAGMENT_DEFINITION: String = "fragment TournamentFragment on Tournament {\n  __typename\n  id\n  name\n  countries {\n    __typename\n    id\n    name\n  }\n  logo\n}"

		/**
		 * Each list item is read as a `Country` and cast from the nullable list element type, so a
		 * null item throws.
		 */
		operator fun invoke(reader: ResponseReader): TournamentFragment = TournamentFragment(
			reader.readString(RESPONSE_FIELDS[0])!!,
			reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
			reader.readString(RESPONSE_FIELDS[2])!!,
			reader.readList(RESPONSE_FIELDS[3]) { it.readObject<Country> { Country(it) } }!!.map{ it as Country } ,
			reader.readString(RESPONSE_FIELDS[4])
		)
	}
}
