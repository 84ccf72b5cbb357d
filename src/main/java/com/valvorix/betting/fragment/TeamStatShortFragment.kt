/*
 * Maps the GraphQL fragment in FRAGMENT_DEFINITION onto nested Kotlin data classes, so Apollo can
 * read a team result from a ResponseReader and write it back through a ResponseFieldMarshaller.
 * Every class pairs a private RESPONSE_FIELDS array with a companion invoke(reader) factory and a
 * marshaller(), and both walk the array by index, so the array order, read order and write order
 * must stay in step. Data flows fragment to Logo and to a list of LastFive, then LastFive to Match
 * and Match to Ubersetzer, each parent calling its child's factory or marshaller. Required fields
 * are forced with !!, so a missing one throws during reading.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.CustomType

/**
 * Property nullability mirrors the optional flags in RESPONSE_FIELDS: only lastFive, and each of
 * its items, may be null.
 */
data class TeamStatShortFragment(
    val __typename: String,
    val id: String,
    val name: String,
    val logo: Logo,
    val lastFive: List<LastFive?>?
) {
    /**
     * Writes the five fields in array index order; id goes through writeCustom because entry 1 is
     * declared as the ID custom type.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        it.writeString(RESPONSE_FIELDS[2], name)
        it.writeObject(RESPONSE_FIELDS[3], logo.marshaller())
        // A null lastFive is handed on as null and the lambda's loop is skipped; null items inside
        // a list are still written, as null objects through item?.marshaller().
        it.writeList(RESPONSE_FIELDS[4], lastFive) { value, listItemWriter ->
            if (value != null) {
                for (item in value) {
                    listItemWriter.writeObject(item?.marshaller())
                }
            }
        }
    }

    /**
     * Holds the logo sub-object; both values are required.
     */
    data class Logo(
        val __typename: String,
        val main: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeString(RESPONSE_FIELDS[1], main)
        }

        companion object {
            /**
             * The fourth argument is the optional flag; false here matches the !! used when
             * reading.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("main", "main", null, false, null)
            )

            /**
             * Reads by the same indexes the marshaller writes; a null from the reader fails at !!
             * with a NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): Logo {
                return Logo(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    main = reader.readString(RESPONSE_FIELDS[1])!!
                )
            }
        }
    }

    /**
     * Wraps one entry of lastFive around a single required match.
     */
    data class LastFive(
        val __typename: String,
        val match: Match
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeObject(RESPONSE_FIELDS[1], match.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("match", "match", null, false, null)
            )

            /**
             * readObject hands a nested reader to Match's factory; if match is absent the !!
             * throws rather than building a LastFive without it.
             */
            operator fun invoke(reader: ResponseReader): LastFive {
                return LastFive(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    match = reader.readObject(RESPONSE_FIELDS[1]) { reader -> Match(reader) }!!
                )
            }
        }
    }

    /**
     * Of the IDs, only id is required; idPerform may be null.
     */
    data class Match(
        val __typename: String,
        val id: String,
        val idPerform: String?,
        val ubersetzer: Ubersetzer
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            // idPerform can be null here, matching its optional flag of true in RESPONSE_FIELDS.
            it.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, idPerform)
            it.writeObject(RESPONSE_FIELDS[3], ubersetzer.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forCustomType("idPerform", "idPerform", null, true, CustomType.ID, null),
                ResponseField.forObject("ubersetzer", "ubersetzer", null, false, null)
            )

            /**
             * Both ID fields are read as String through readCustomType; only id and the two other
             * non-optional fields are forced with !!.
             */
            operator fun invoke(reader: ResponseReader): Match {
                return Match(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    idPerform = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                    ubersetzer = reader.readObject(RESPONSE_FIELDS[3]) { reader -> Ubersetzer(reader) }!!
                )
            }
        }
    }

    /**
     * Apart from __typename, every value is optional, so a partly filled object still parses.
     */
    data class Ubersetzer(
        val __typename: String,
        val sportsId: Int?,
        val sportradarId: String?,
        val sportsTag: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeInt(RESPONSE_FIELDS[1], sportsId)
            it.writeString(RESPONSE_FIELDS[2], sportradarId)
            it.writeInt(RESPONSE_FIELDS[3], sportsTag)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("sportsId", "sportsId", null, true, null),
                ResponseField.forString("sportradarId", "sportradarId", null, true, null),
                ResponseField.forInt("sportsTag", "sportsTag", null, true, null)
            )

            /**
             * readInt and readString pass nulls straight through for the three optional fields.
             */
            operator fun invoke(reader: ResponseReader): Ubersetzer {
                return Ubersetzer(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    sportsId = reader.readInt(RESPONSE_FIELDS[1]),
                    sportradarId = reader.readString(RESPONSE_FIELDS[2]),
                    sportsTag = reader.readInt(RESPONSE_FIELDS[3])
                )
            }
        }
    }

    companion object {
        /**
         * Entry point for a fragment result; readList maps each element through readObject into
         * LastFive, giving a nullable list whose items may also be null.
         */
        operator fun invoke(reader: ResponseReader): TeamStatShortFragment {
            return TeamStatShortFragment(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                name = reader.readString(RESPONSE_FIELDS[2])!!,
                logo = reader.readObject(RESPONSE_FIELDS[3]) { reader -> Logo(reader) }!!,
                lastFive = reader.readList(RESPONSE_FIELDS[4]) { it0 -> it0.readObject { reader -> LastFive(reader) } }
            )
        }

        /**
         * trimMargin drops everything up to and including each leading "|", so the indentation
         * here does not reach the query text; its fields must match the names in the
         * RESPONSE_FIELDS arrays.
         */
        val FRAGMENT_DEFINITION: String = """
            |fragment TeamStatShortFragment on statTeam {
            |  __typename
            |  id
            |  name
            |  logo {
            |    __typename
            |    main
            |  }
            |  lastFive {
            |    __typename
            |    match {
            |      __typename
            |      id
            |      idPerform
            |      ubersetzer {
            |        __typename
            |        sportsId
            |        sportradarId
            |        sportsTag
            |      }
            |    }
            |  }
            |}
              """.trimMargin()

        /**
         * Index positions 0 to 4 are shared by invoke and marshaller; lastFive is the only
         * optional entry at this level.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forObject("logo", "logo", null, false, null),
            ResponseField.forList("lastFive", "lastFive", null, true, null)
        )
    }
}
