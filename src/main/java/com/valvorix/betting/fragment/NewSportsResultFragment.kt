/*
 * Holds a match result's two scores and optional win outcome, read from and written back to a
 * GraphQL response. The companion invoke reads fields by RESPONSE_FIELDS index, requiring the
 * typename and both scores but letting both enum fields be null. The marshaller writes them back
 * under the same indices and turns the enums into their raw strings. Equality, hashing and
 * toString cover all five fields.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

class NewSportsResultFragment(
    val __typename: String,
    val homeScore: Int,
    val awayScore: Int,
    val winType: com.valvorix.betting.type.NewSportWinType?,
    val winnerType: com.valvorix.betting.type.NewSportWinnerType?
) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], homeScore)
            writer.writeInt(RESPONSE_FIELDS[2], awayScore)
            // Enums are sent as plain strings: rawValue is written, and a null enum writes null,
            // which the optional entries for these fields allow.
            writer.writeString(RESPONSE_FIELDS[3], winType?.rawValue)
            writer.writeString(RESPONSE_FIELDS[4], winnerType?.rawValue)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewSportsResultFragment) return false
        if (__typename != other.__typename) return false
        if (homeScore != other.homeScore) return false
        if (awayScore != other.awayScore) return false
        if (winType != other.winType) return false
        if (winnerType != other.winnerType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = __typename.hashCode()
        // Scores are added as raw Ints, so their order matters: after both are added, the scores
        // contribute 31*home + away, which is 63 for 2 and 1 but 33 for 1 and 2; each null enum
        // then adds 0.
        result = 31 * result + homeScore
        result = 31 * result + awayScore
        result = 31 * result + (winType?.hashCode() ?: 0)
        result = 31 * result + (winnerType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NewSportsResultFragment(__typename=$__typename, homeScore=$homeScore, awayScore=$awayScore, winType=$winType, winnerType=$winnerType)"
    }

    companion object {
        /**
         * The fourth argument is the optional flag, and it is true only for winType and
         * winnerType, the two nullable properties.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("homeScore", "homeScore", null, false, null),
            ResponseField.forInt("awayScore", "awayScore", null, false, null),
            ResponseField.forEnum("winType", "winType", null, true, null),
            ResponseField.forEnum("winnerType", "winnerType", null, true, null)
        )
        private const val FRAGMENT_DEFINITION: String =
            "fragment NewSportsResultFragment on NewSportMatchResult {\n" +
                "  __typename\n" +
                "  homeScore\n" +
                "  awayScore\n" +
                "  winType\n" +
                "  winnerType\n" +
                "}"

        /**
         * Both enums are read as strings and passed to safeValueOf only when present, so an absent
         * field stays null; the typename and both scores are asserted with !!.
         */
        operator fun invoke(reader: ResponseReader): NewSportsResultFragment {
            return NewSportsResultFragment(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1])!!,
                reader.readInt(RESPONSE_FIELDS[2])!!,
                reader.readString(RESPONSE_FIELDS[3])?.let { com.valvorix.betting.type.NewSportWinType.Companion.safeValueOf(it) },
                reader.readString(RESPONSE_FIELDS[4])?.let { com.valvorix.betting.type.NewSportWinnerType.Companion.safeValueOf(it) }
            )
        }
    }
}
