/*
 * Maps the statTournament GraphQL fragment between Apollo response data and Kotlin objects, in
 * both directions. Each class keeps a RESPONSE_FIELDS array. Its companion invoke reads fields
 * from a ResponseReader by index, and its marshaller writes the same fields back by the same
 * index, so the array order is the contract between the two. Nested objects recurse: the
 * tournament reads Ubersetzer and Country, and Country reads Picture, each through its own invoke
 * and marshaller. Fields marked non-optional in the array are force-unwrapped on read, so a null
 * there throws.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.CustomType

/**
 * Holds one tournament as selected by FRAGMENT_DEFINITION. The nullable properties inFavorites and
 * country match the entries marked optional (true) in RESPONSE_FIELDS.
 */
data class StatTournamentFragment(
    val __typename: String,
    val id: String,
    val name: String,
    val inFavorites: Boolean?,
    val ubersetzer: Ubersetzer,
    val country: Country?
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The cast is needed because the array is typed as plain ResponseField. writeCustom uses
        // the CustomType.ID entry to convert id for output.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], name)
        writer.writeBoolean(RESPONSE_FIELDS[3], inFavorites)
        writer.writeObject(RESPONSE_FIELDS[4], ubersetzer.marshaller())
        // A null country hands writeObject a null marshaller, so the field is written as null
        // instead of as a nested object.
        writer.writeObject(RESPONSE_FIELDS[5], country?.marshaller())
    }

    companion object {
        /**
         * The index order here fixes which field each reader and writer call touches. Moving
         * entries without updating the indices in marshaller and invoke mixes up values, and it
         * makes the CustomTypeField cast on index 1 fail if a non-custom entry lands there.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forBoolean("inFavorites", "inFavorites", null, true, null),
            ResponseField.forObject("ubersetzer", "ubersetzer", null, false, null),
            ResponseField.forObject("country", "country", null, true, null)
        )

        /**
         * Holds the selection set text that RESPONSE_FIELDS mirrors field for field, including the
         * nested ubersetzer and country blocks.
         */
        private const val FRAGMENT_DEFINITION: String = "fragment StatTournamentFragment on statTournament {\n" +
                "  __typename\n" +
                "  id\n" +
                "  name\n" +
                "  inFavorites\n" +
                "  ubersetzer {\n" +
                "    __typename\n" +
                "    sportsId\n" +
                "  }\n" +
                "  country {\n" +
                "    __typename\n" +
                "    name\n" +
                "    picture(productType: VALVORIX, format: PNG) {\n" +
                "      __typename\n" +
                "      main\n" +
                "    }\n" +
                "  }\n" +
                "}"

        /**
         * Builds the fragment from one response object. A missing __typename, id, name or
         * ubersetzer ends in a NullPointerException at its !!, while an absent inFavorites or
         * country simply stays null.
         */
        operator fun invoke(reader: ResponseReader): StatTournamentFragment {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
            val name = reader.readString(RESPONSE_FIELDS[2])!!
            val inFavorites = reader.readBoolean(RESPONSE_FIELDS[3])
            // The lambda receives a reader for the nested ubersetzer object and delegates to
            // Ubersetzer.invoke, which reads its own two fields.
            val ubersetzer = reader.readObject<Ubersetzer>(RESPONSE_FIELDS[4]) { reader -> Ubersetzer(reader) }!!
            val country = reader.readObject<Country>(RESPONSE_FIELDS[5]) { reader -> Country(reader) }
            return StatTournamentFragment(__typename, id, name, inFavorites, ubersetzer, country)
        }
    }

    /**
     * Only sportsId is optional here, so an ubersetzer object whose sportsId is null still yields
     * a value such as Ubersetzer("X", null).
     */
    data class Ubersetzer(
        val __typename: String,
        val sportsId: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], sportsId)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("sportsId", "sportsId", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Ubersetzer {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val sportsId = reader.readInt(RESPONSE_FIELDS[1])
                return Ubersetzer(__typename, sportsId)
            }
        }
    }

    data class Picture(
        val __typename: String,
        val main: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], main)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("main", "main", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Picture {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val main = reader.readString(RESPONSE_FIELDS[1])!!
                return Picture(__typename, main)
            }
        }
    }

    /**
     * Country is optional on the tournament, but picture is required inside it, so a country
     * object without a picture throws at the !! in invoke.
     */
    data class Country(
        val __typename: String,
        val name: String,
        val picture: Picture
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], name)
            // Because picture is non-null, its marshaller is called directly, with no null branch
            // like the one used for country.
            writer.writeObject(RESPONSE_FIELDS[2], picture.marshaller())
        }

        companion object {
            /**
             * The picture arguments repeat picture(productType: VALVORIX, format: PNG) from
             * FRAGMENT_DEFINITION. Change both together.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forObject("picture", "picture", mapOf<String, Any?>("productType" to "VALVORIX",
                        "format" to "PNG"), false, null)
            )

            operator fun invoke(reader: ResponseReader): Country {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val name = reader.readString(RESPONSE_FIELDS[1])!!
                // Reading picture through the field that carries the productType and format
                // arguments keeps the read matched to that argumented selection.
                val picture = reader.readObject<Picture>(RESPONSE_FIELDS[2]) { reader -> Picture(reader) }!!
                return Country(__typename, name, picture)
            }
        }
    }
}
