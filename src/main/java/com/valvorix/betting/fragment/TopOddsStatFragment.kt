/*
 * Converts one GraphQL TopOddsStat fragment between Apollo's ResponseReader/ResponseWriter and an
 * immutable tree of Kotlin data classes. Reading starts at the companion invoke. It reads the
 * scalars, then hands the match and odds objects to Match and Odds. Those pass the team and odds
 * parts on to the MatchTeamShort and OddFragment constructors. Writing walks the same tree through
 * nested marshaller lambdas. Each class looks up its RESPONSE_FIELDS array by position, so the
 * array order, the reader calls and the writer calls must stay in step whenever a field is added
 * or moved.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * All five fields are non-null, and invoke enforces this with !!. A missing value throws
 * NullPointerException instead of producing a partial object.
 */
data class TopOddsStatFragment(
    val __typename: String,
    val count: Int,
    val match: Match,
    val odds: Odds,
    val percent: Int
) {
    /**
     * away and home are nullable, matching the true optional flag in their forObject entries. A
     * match may lack either team.
     */
    data class Match(
        val __typename: String,
        val away: Away?,
        val home: Home?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // When away is null, the safe call passes a null marshaller to writeObject instead
                // of skipping the field.
                writer.writeObject(RESPONSE_FIELDS[1], away?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[2], home?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("away", "away", null, true, null),
                ResponseField.forObject("home", "home", null, true, null)
            )

            /**
             * Reads follow RESPONSE_FIELDS order. A null readObject result for away or home is
             * kept as null here, unlike the !! checks at the top level.
             */
            operator fun invoke(reader: ResponseReader): Match {
                return Match(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                        Away(reader)
                    },
                    reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                        Home(reader)
                    }
                )
            }
        }
    }

    /**
     * Pairs the concrete __typename with the MatchTeamShort fragment read at the same level of the
     * response.
     */
    data class Away(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment is marshalled into this same writer, not as a nested object. Its
                // fields therefore land beside __typename, mirroring how Fragments(reader) reads
                // them.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments receives the same reader, so the fragment's fields come from this away
             * object and not from a child.
             */
            operator fun invoke(reader: ResponseReader): Away {
                return Away(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments(reader)
                )
            }
        }

        data class Fragments(
            val matchTeamShort: MatchTeamShort
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(matchTeamShort.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * readFragment returns null when no fragment is read. The !! turns that into a
                 * NullPointerException, so Away always holds a MatchTeamShort.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment<MatchTeamShort>(RESPONSE_FIELDS[0]) { reader ->
                            MatchTeamShort(reader)
                        }!!
                    )
                }
            }
        }
    }

    /**
     * Mirrors Away field for field for the home team. A change to one usually needs the same
     * change in the other.
     */
    data class Home(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Same flat layout as Away: the team fragment's fields are written into this
                // object's writer.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Home {
                return Home(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments(reader)
                )
            }
        }

        data class Fragments(
            val matchTeamShort: MatchTeamShort
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(matchTeamShort.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Reads MatchTeamShort from the home object's reader. As in Away, a null result
                 * throws.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment<MatchTeamShort>(RESPONSE_FIELDS[0]) { reader ->
                            MatchTeamShort(reader)
                        }!!
                    )
                }
            }
        }
    }

    /**
     * Wraps the odds object, whose data beyond __typename comes entirely from OddFragment.
     */
    data class Odds(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // OddFragment's fields are written flat next to __typename, matching the shared
                // reader in invoke.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Odds {
                return Odds(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments(reader)
                )
            }
        }

        data class Fragments(
            val oddFragment: OddFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(oddFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! makes a null OddFragment fatal for the whole TopOddsStatFragment parse.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        reader.readFragment<OddFragment>(RESPONSE_FIELDS[0]) { reader ->
                            OddFragment(reader)
                        }!!
                    )
                }
            }
        }
    }

    /**
     * Writes indices 0 to 4 in the same order invoke reads them. match and odds become nested
     * objects through their own marshallers.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], count)
            writer.writeObject(RESPONSE_FIELDS[2], match.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], odds.marshaller())
            writer.writeInt(RESPONSE_FIELDS[4], percent)
        }
    }

    companion object {
        /**
         * Every entry has the non-null flag false. Positions 0 to 4 are fixed by the index lookups
         * in invoke and marshaller.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("count", "count", null, false, null),
            ResponseField.forObject("match", "match", null, false, null),
            ResponseField.forObject("odds", "odds", null, false, null),
            ResponseField.forInt("percent", "percent", null, false, null)
        )

        /**
         * Query text matching the class tree. A field added here needs a matching ResponseField,
         * constructor parameter, read and write in the class at the same nesting level.
         */
        private const val FRAGMENT_DEFINITION: String =
            "fragment TopOddsStatFragment on TopOddsStat {\n" +
                "  __typename\n" +
                "  count\n" +
                "  match {\n" +
                "    __typename\n" +
                "    away {\n" +
                "      __typename\n" +
                "      ...MatchTeamShort\n" +
                "    }\n" +
                "    home {\n" +
                "      __typename\n" +
                "      ...MatchTeamShort\n" +
                "    }\n" +
                "  }\n" +
                "  odds {\n" +
                "    __typename\n" +
                "    ...OddFragment\n" +
                "  }\n" +
                "  percent\n}"

        /**
         * Example: for a response with count 12 and percent 40, readInt returns 12 and 40 and they
         * pass straight into the constructor. If percent were absent, readInt would return null,
         * and the !! would throw NullPointerException before any object is built.
         */
        operator fun invoke(reader: ResponseReader): TopOddsStatFragment {
            return TopOddsStatFragment(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                    Match(reader)
                }!!,
                reader.readObject(RESPONSE_FIELDS[3]) { reader ->
                    Odds(reader)
                }!!,
                reader.readInt(RESPONSE_FIELDS[4])!!
            )
        }
    }
}
