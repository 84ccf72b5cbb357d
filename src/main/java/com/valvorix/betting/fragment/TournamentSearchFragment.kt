/*
 * Maps a tournament search result between GraphQL response data and a Kotlin value in both
 * directions, with a nested country type one level down. Reading goes through the companion
 * invoke, which pulls each field from a ResponseReader by its position in RESPONSE_FIELDS. Writing
 * goes through marshaller, which emits the same fields at the same indices. Both directions and
 * the FRAGMENT_DEFINITION selection share that order, so adding or moving a field means changing
 * all three together.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.CustomType

data class TournamentSearchFragment(
	val __typename: String,
	val id: String,
	val name: String,
	val countries: List<Country>,
	val logo: String?,
	val viewerHasInFavorites: Boolean
) {
	fun marshaller(): ResponseFieldMarshaller {
		return ResponseFieldMarshaller.invoke { writer ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			// The id field is declared with CustomType.ID in RESPONSE_FIELDS, so it is cast to
			// CustomTypeField and written through writeCustom rather than writeString.
			writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
			writer.writeString(RESPONSE_FIELDS[2], name)
			// A null list writes no items. Each country is written by its own marshaller, so the
			// nested field order comes from Country's RESPONSE_FIELDS, not this array.
			writer.writeList(RESPONSE_FIELDS[3], countries) { value, listItemWriter ->
				value?.forEach { listItemWriter.writeObject(it.marshaller()) }
			}
			// logo is the only field here marked optional, so a null value is passed straight to
			// the writer.
			writer.writeString(RESPONSE_FIELDS[4], logo)
			writer.writeBoolean(RESPONSE_FIELDS[5], viewerHasInFavorites)
		}
	}

	companion object {
		/**
		 * The index in this array is the contract: 0 is __typename through 5 viewerHasInFavorites,
		 * and both invoke and marshaller address fields by these positions.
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
					forCustomType(
						responseName = "id",
						fieldName = "id",
						arguments = null,
						optional = false,
						scalarType = CustomType.ID,
						conditions = null
					),
					forString(
						responseName = "name",
						fieldName = "name",
						arguments = null,
						optional = false,
						conditions = null
					),
					forList(
						responseName = "countries",
						fieldName = "countries",
						arguments = null,
						optional = false,
						conditions = null
					),
					forString(
						responseName = "logo",
						fieldName = "logo",
						arguments = null,
						optional = true,
						conditions = null
					),
					forBoolean(
						responseName = "viewerHasInFavorites",
						fieldName = "viewerHasInFavorites",
						arguments = null,
						optional = false,
						conditions = null
					)
				)
			}
		}

		/**
		 * Selection text for this fragment, listing the same fields in the same order as
		 * RESPONSE_FIELDS. trimMargin strips everything up to each | so the text carries no source
		 * indentation.
		 */
		private val FRAGMENT_DEFINITION: String =
				"""fragment TournamentSearchFragment on Tournament {
        |  __typename
        |  id
        |  name
        |  countries {
        |    __typename
        |    id
        |    name
        |  }
        |  logo
        |  viewerHasInFavorites
        |}""".trimMargin()

		/**
		 * Each non-optional field is unwrapped with !!, so a missing value throws
		 * NullPointerException instead of yielding a partial object. Only logo may come back null.
		 */
		operator fun invoke(reader: ResponseReader): TournamentSearchFragment {

			return TournamentSearchFragment(
				__typename = reader.readString(RESPONSE_FIELDS[0])!!,
				id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
				name = reader.readString(RESPONSE_FIELDS[2])!!,
				countries = reader.readList<Country>(RESPONSE_FIELDS[3]) { listItemReader ->
					listItemReader.readObject<Country> { objectReader -> Country(objectReader) }
				}!!.map { it!! },
				logo = reader.readString(RESPONSE_FIELDS[4]),
				viewerHasInFavorites = reader.readBoolean(RESPONSE_FIELDS[5])!!
			)
		}
	}

	/**
	 * Nested country entry with three required fields, indexed 0 to 2 in its own RESPONSE_FIELDS,
	 * separate from the outer array.
	 */
	data class Country(
		val __typename: String,
		val id: String,
		val name: String
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
				writer.writeString(RESPONSE_FIELDS[2], name)
			}
		}

		companion object {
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
						forCustomType(
							responseName = "id",
							fieldName = "id",
							arguments = null,
							optional = false,
							scalarType = CustomType.ID,
							conditions = null
						),
						forString(
							responseName = "name",
							fieldName = "name",
							arguments = null,
							optional = false,
							conditions = null
						)
					)
				}
			}

			/**
			 * Uses the same !! rule as the outer invoke, so any missing field throws.
			 */
			operator fun invoke(reader: ResponseReader): Country {

				return Country(
					__typename = reader.readString(RESPONSE_FIELDS[0])!!,
					id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
					name = reader.readString(RESPONSE_FIELDS[2])!!
				)
			}
		}
	}
}
