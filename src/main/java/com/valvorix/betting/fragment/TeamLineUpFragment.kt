/*
 * Holds one lineup entry of a GraphQL response and converts it both ways with the Apollo reader
 * and writer API. Each class builds itself from a ResponseReader through its companion `invoke`
 * operator and writes itself back through `marshaller`. Both directions go through the same
 * `RESPONSE_FIELDS` array by index, so the array order, the read order and the write order must
 * stay in step. The nested `Player` reads its `StatPlayer` fragment from the same reader that
 * gives its type name, while `Stat` reads plain nullable counters. Equality, hashing and text form
 * are written out by hand over every property.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valvorix.betting.type.StatTypePlayer

/**
 * The four non-null properties match response fields declared non-nullable, while `player` and
 * `stat` are null when the response omits those objects.
 */
class TeamLineUpFragment (
    val __typename: String,
    val jersey_number: String,
    val lineupStarting: Boolean,
    val type: StatTypePlayer,
    val player: Player?,
    val stat: Stat?
) {
    /**
     * Writes fields at the same indices `invoke` reads them, so a round trip through reader and
     * writer keeps every value in place.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], jersey_number)
        writer.writeBoolean(RESPONSE_FIELDS[2], lineupStarting)
        // The enum goes out as its raw string and comes back through `StatTypePlayer.safeValueOf`,
        // so the wire form is the raw value and not the Kotlin constant name.
        writer.writeString(RESPONSE_FIELDS[3], type.rawValue)
        // A null `player` or `stat` is passed to `writeObject` as a null marshaller.
        writer.writeObject(RESPONSE_FIELDS[4], player?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[5], stat?.marshaller())
    }

    /**
     * Two fragments are equal only when all six properties match, with `player` and `stat`
     * compared through their own `equals`.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeamLineUpFragment) return false

        if (__typename != other.__typename) return false
        if (jersey_number != other.jersey_number) return false
        if (lineupStarting != other.lineupStarting) return false
        if (type != other.type) return false
        if (player != other.player) return false
        if (stat != other.stat) return false

        return true
    }

    /**
     * Folds each property into the hash by multiplying by 31, with `true` counted as 1 and a null
     * object as 0. Two entries that differ only in `lineupStarting` end up 31^3 = 29791 apart,
     * because that term is multiplied by 31 three more times, modulo Int overflow.
     */
    override fun hashCode(): Int {
        var hash = __typename.hashCode()
        hash = 31 * hash + jersey_number.hashCode()
        hash = 31 * hash + (if (lineupStarting) 1 else 0)
        hash = 31 * hash + type.hashCode()
        hash = 31 * hash + (player?.hashCode() ?: 0)
        hash = 31 * hash + (stat?.hashCode() ?: 0)

        return hash
    }

    override fun toString(): String {
        return "TeamLineUpFragment(__typename=$__typename, jersey_number=$jersey_number, lineupStarting=$lineupStarting, type=$type, player=$player, stat=$stat)"
    }


    /**
     * Per-player match counters, each nullable so an absent value stays null instead of becoming
     * 0.
     */
    class Stat(
        val __typename: String,
        val substitutedIn: Int?,
        val substitutedOut: Int?,
        val redCards: Int?,
        val yellowCards: Int?,
        val yellowRedCards: Int?,
        val goalsScored: Int?
    ) {
        /**
         * Null counters are handed to `writeInt` as null, in the index order of this class's own
         * `RESPONSE_FIELDS`.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], substitutedIn)
            writer.writeInt(RESPONSE_FIELDS[2], substitutedOut)
            writer.writeInt(RESPONSE_FIELDS[3], redCards)
            writer.writeInt(RESPONSE_FIELDS[4], yellowCards)
            writer.writeInt(RESPONSE_FIELDS[5], yellowRedCards)
            writer.writeInt(RESPONSE_FIELDS[6], goalsScored)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Stat) return false

            if (__typename != other.__typename) return false
            if (substitutedIn != other.substitutedIn) return false
            if (substitutedOut != other.substitutedOut) return false
            if (redCards != other.redCards) return false
            if (yellowCards != other.yellowCards) return false
            if (yellowRedCards != other.yellowRedCards) return false
            if (goalsScored != other.goalsScored) return false

            return true
        }

        /**
         * A null counter and a counter of 0 add the same amount here, since `0.hashCode()` is 0,
         * yet `equals` still treats them as different.
         */
        override fun hashCode(): Int {
            var hash = __typename.hashCode()
            hash = 31 * hash + (substitutedIn?.hashCode() ?: 0)
            hash = 31 * hash + (substitutedOut?.hashCode() ?: 0)
            hash = 31 * hash + (redCards?.hashCode() ?: 0)
            hash = 31 * hash + (yellowCards?.hashCode() ?: 0)
            hash = 31 * hash + (yellowRedCards?.hashCode() ?: 0)
            hash = 31 * hash + (goalsScored?.hashCode() ?: 0)

            return hash
        }

        override fun toString(): String {
            return "Stat(__typename=$__typename, substitutedIn=$substitutedIn, substitutedOut=$substitutedOut, redCards=$redCards, yellowCards=$yellowCards, yellowRedCards=$yellowRedCards, goalsScored=$goalsScored)"
        }

        companion object {
            /**
             * Index 0 is the only non-nullable entry, and indices 1 to 6 line up with the six
             * counters in constructor order.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("substitutedIn", "substitutedIn", null, true, null),
                ResponseField.forInt("substitutedOut", "substitutedOut", null, true, null),
                ResponseField.forInt("redCards", "redCards", null, true, null),
                ResponseField.forInt("yellowCards", "yellowCards", null, true, null),
                ResponseField.forInt("yellowRedCards", "yellowRedCards", null, true, null),
                ResponseField.forInt("goalsScored", "goalsScored", null, true, null)
            )

            /**
             * Throws a NullPointerException through `!!` when `__typename` is missing, while
             * missing counters just stay null.
             */
            operator fun invoke(reader: ResponseReader): Stat {
                return Stat(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    substitutedIn = reader.readInt(RESPONSE_FIELDS[1]),
                    substitutedOut = reader.readInt(RESPONSE_FIELDS[2]),
                    redCards = reader.readInt(RESPONSE_FIELDS[3]),
                    yellowCards = reader.readInt(RESPONSE_FIELDS[4]),
                    yellowRedCards = reader.readInt(RESPONSE_FIELDS[5]),
                    goalsScored = reader.readInt(RESPONSE_FIELDS[6])
                )
            }
        }
    }

    /**
     * Wraps a type name together with the data read through the `StatPlayer` fragment.
     */
    class Player(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Calls the fragment marshaller directly on the same writer, so the fragment's fields
            // are written into this player object and not into a nested one.
            fragments.marshaller().marshal(writer)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Player) return false

            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            var hash = __typename.hashCode()
            hash = 31 * hash + fragments.hashCode()

            return hash
        }

        override fun toString(): String {
            return "Player(__typename=$__typename, fragments=$fragments)"
        }

        /**
         * Groups the named fragments spread into the player selection, which here is `StatPlayer`
         * alone.
         */
        class Fragments(
            val statPlayer: StatPlayer
        ) {
            /**
             * `writeFragment` merges the `StatPlayer` fields into the object currently being
             * written.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeFragment(statPlayer.marshaller())
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                // Equality depends only on the wrapped `StatPlayer`, and `hashCode` below returns
                // its hash unchanged so the two stay consistent.
                if (statPlayer != other.statPlayer) return false

                return true
            }

            override fun hashCode(): Int {
                return statPlayer.hashCode()
            }

            override fun toString(): String {
                return "Fragments(statPlayer=$statPlayer)"
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * `readFragment` builds the `StatPlayer` from the current object through the
                 * lambda, and the `!!` throws when the reader returns null for it.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        statPlayer = reader.readFragment(RESPONSE_FIELDS[0]) { StatPlayer.invoke(it) }!!
                    )
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads the type name through index 0, then gives the same reader to
             * `Fragments.invoke`, so the fragment data comes from this player object itself.
             */
            operator fun invoke(reader: ResponseReader): Player {
                return Player(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }
        }
    }


    companion object {
        /**
         * Fields 0 to 3 are required and read with `!!`, while 4 and 5, `player` and `stat`, are
         * declared nullable.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("jersey_number", "jersey_number", null, false, null),
            ResponseField.forBoolean("lineupStarting", "lineupStarting", null, false, null),
            ResponseField.forEnum("type", "type", null, false, null),
            ResponseField.forObject("player", "player", null, true, null),
            ResponseField.forObject("stat", "stat", null, true, null)
        )
        /**
         * Holds the GraphQL fragment text on `statLineupLine`. Its selection mirrors the
         * top-level, `stat` and `player` fields above, with `...StatPlayer` inside `player`
         * matching `Fragments`.
         */
        private const val FRAGMENT_DEFINITION = "fragment TeamLineUpFragment on statLineupLine {\n"+"  __typename\n"+"  jersey_number\n"+"  lineupStarting\n"+"  type\n"+"  player {\n"+"    __typename\n"+"    ...StatPlayer\n"+"  }\n"+"  stat {\n"+"    __typename\n"+"    substitutedIn\n"+"    substitutedOut\n"+"    redCards\n"+"    yellowCards\n"+"    yellowRedCards\n"+"    goalsScored\n"+"  }\n"+"}"

        /**
         * Any missing required field ends the read with a NullPointerException. Each `readObject`
         * lambda gets a reader scoped to the nested object, which shadows the outer `reader`
         * inside that lambda.
         */
        operator fun invoke(reader: ResponseReader): TeamLineUpFragment {
            return TeamLineUpFragment(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                jersey_number = reader.readString(RESPONSE_FIELDS[1])!!,
                lineupStarting = reader.readBoolean(RESPONSE_FIELDS[2])!!,
                type = StatTypePlayer.safeValueOf(reader.readString(RESPONSE_FIELDS[3])!!),
                player = reader.readObject(RESPONSE_FIELDS[4]) { reader ->
                    Player(reader)
                },
                stat = reader.readObject(RESPONSE_FIELDS[5]) { reader ->
                    Stat(reader)
                }
            )
        }
    }
}
