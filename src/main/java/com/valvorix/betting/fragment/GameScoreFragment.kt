/*
 * Converts a GameBetScore object from a GraphQL response into an immutable record of two team
 * names and two scores, and writes it back out. The companion's invoke reads through the shared
 * RESPONSE_FIELDS array and marshaller writes through the same array, so both depend on its index
 * order.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class GameScoreFragment(
        val __typename: String,
        val away: String,
        val home: String,
        val scoreAway: String,
        val scoreHome: String
) {
    /**
     * Nothing is written here; the returned lambda writes the five strings in array order when the
     * writer invokes it.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], away)
            writer.writeString(RESPONSE_FIELDS[2], home)
            writer.writeString(RESPONSE_FIELDS[3], scoreAway)
            writer.writeString(RESPONSE_FIELDS[4], scoreHome)
        }
    }

    companion object {
        /**
         * Marshaller and invoke both use these index positions, so any reordering must be matched
         * in both. Every field is declared non-optional.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("away", "away", null, false, null),
                ResponseField.forString("home", "home", null, false, null),
                ResponseField.forString("scoreAway", "scoreAway", null, false, null),
                ResponseField.forString("scoreHome", "scoreHome", null, false, null)
        )
        private val FRAGMENT_DEFINITION: String = "fragment GameScoreFragment on GameBetScore {\n" +
                "  __typename\n" +
                "  away\n" +
                "  home\n" +
                "  scoreAway\n" +
                "  scoreHome\n" +
                "}"

        /**
         * Each !! throws a NullPointerException if its field is null, so a partial score object is
         * never built.
         */
        operator fun invoke(reader: ResponseReader): GameScoreFragment {

            return GameScoreFragment(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])!!,
                    reader.readString(RESPONSE_FIELDS[2])!!,
                    reader.readString(RESPONSE_FIELDS[3])!!,
                    reader.readString(RESPONSE_FIELDS[4])!!
            )
        }
    }
}
