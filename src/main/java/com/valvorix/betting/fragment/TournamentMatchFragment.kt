/*
 * Converts a GraphQL tournament-matches fragment between Apollo's response reader and writer and a
 * Kotlin object tree. Reading starts at the companion invoke, which reads the scalar fields and
 * then builds Tournament and Match. Each nested type reads its own __typename and then passes the
 * same reader to its Fragments holder, which builds the embedded stat fragment. Writing through
 * marshaller follows the same path with a writer. Every field is treated as required, so a null
 * anywhere throws instead of producing a partial object.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class TournamentMatchFragment(
    val __typename: String,
    val matchesCount: Int,
    val liveMatchesCount: Int,
    val tournament: Tournament,
    val matches: List<Match>
) {
    /**
     * Each write uses the same index into RESPONSE_FIELDS as the matching read in invoke, so
     * reordering that array changes both directions at once.
     */
    fun marshaller() = ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeInt(RESPONSE_FIELDS[1], matchesCount)
        it.writeInt(RESPONSE_FIELDS[2], liveMatchesCount)
        it.writeObject(RESPONSE_FIELDS[3], tournament.marshaller())
        // If the list is null, the safe call writes no items. Otherwise each Match writes itself
        // as one list entry through its own marshaller.
        it.writeList(RESPONSE_FIELDS[4], matches) { list, listItemWriter: ResponseWriter.ListItemWriter ->
            list?.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
    }

    data class Tournament(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * The fragment fields go into the same writer as __typename, not into a nested object,
         * which mirrors how invoke reads both from one reader.
         */
        fun marshaller() = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(it)
        }

        data class Fragments(
            val statTournamentFragment: StatTournamentFragment
        ) {
            fun marshaller() = ResponseFieldMarshaller {
                it.writeFragment(statTournamentFragment.marshaller())
            }

            companion object {
                /**
                 * The stat fragment is read from the reader this Tournament was read from, and !!
                 * throws a NullPointerException if readFragment returns null.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        statTournamentFragment = reader.readFragment(RESPONSE_FIELDS[0]) {
                            StatTournamentFragment.invoke(it)
                        }!!
                    )
                }

                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )
            }
        }

        companion object {
            /**
             * Both values come from one reader: first __typename, then the fragment fields of that
             * same response object.
             */
            operator fun invoke(reader: ResponseReader): Tournament {
                return Tournament(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }
    }

    data class Match(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(it)
        }

        data class Fragments(
            val statMatchFragment: StatMatchFragment
        ) {
            fun marshaller() = ResponseFieldMarshaller {
                it.writeFragment(statMatchFragment.marshaller())
            }

            companion object {
                /**
                 * This mirrors the Tournament holder: the stat fragment is read from the Match's
                 * own reader, and a null result fails at !!.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        statMatchFragment = reader.readFragment(RESPONSE_FIELDS[0]) {
                            StatMatchFragment.invoke(it)
                        }!!
                    )
                }

                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )
            }
        }

        companion object {
            operator fun invoke(reader: ResponseReader): Match {
                return Match(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }
    }

    companion object {
        /**
         * Each !! turns a missing or null field into a NullPointerException. For example, a
         * response without liveMatchesCount fails here and is not read as 0.
         */
        operator fun invoke(reader: ResponseReader): TournamentMatchFragment {
            // The matches array is first read as List<Match?>. Then map { it!! } turns it into
            // List<Match>, so a single null entry makes the whole read throw.
            return TournamentMatchFragment(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                matchesCount = reader.readInt(RESPONSE_FIELDS[1])!!,
                liveMatchesCount = reader.readInt(RESPONSE_FIELDS[2])!!,
                tournament = reader.readObject<Tournament>(RESPONSE_FIELDS[3]) { reader ->
                    Tournament.invoke(reader)
                }!!,
                matches = reader.readList<Match>(RESPONSE_FIELDS[4]) { listItemReader ->
                    listItemReader.readObject<Match> { reader ->
                        Match.invoke(reader)
                    }
                }!!.map { it!! }
            )
        }

        /**
         * trimMargin strips each line's leading whitespace up to and including the | character,
         * which leaves plain GraphQL. The spread fragments supply the fields that the nested
         * Fragments holders read.
         */
        private val FRAGMENT_DEFINITION: String = """fragment TournamentMatchFragment on tournamentMatches {
          |  __typename
          |  matchesCount
          |  liveMatchesCount
          |  tournament {
          |    __typename
          |    ...StatTournamentFragment
          |  }
          |  matches {
          |    __typename
          |    ...StatMatchFragment
          |  }
          |}""".trimMargin()

        /**
         * Index 0 is __typename, 1 is matchesCount, 2 is liveMatchesCount, 3 is tournament and 4
         * is matches. All five are declared non-optional, which matches the !! checks in invoke.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("matchesCount", "matchesCount", null, false, null),
            ResponseField.forInt("liveMatchesCount", "liveMatchesCount", null, false, null),
            ResponseField.forObject("tournament", "tournament", null, false, null),
            ResponseField.forList("matches", "matches", null, false, null)
        )
    }
}
