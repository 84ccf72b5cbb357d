/*
 * Maps one statMatch GraphQL fragment between Apollo's response reader/writer and immutable Kotlin
 * data classes, with one nested class per selected sub-object. Each class pairs a RESPONSE_FIELDS
 * array with a companion invoke(reader) that parses the fields in array order and a marshaller()
 * that writes them back in the same order. Parsing runs top-down: the outer invoke hands each
 * object field to the matching nested invoke, and Home and Away delegate to StatTeamMatchFragment
 * through their Fragments holders. Non-nullable properties are forced with !!, so a missing
 * required field fails while the object is being built.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.valvorix.betting.type.CustomType
import com.valvorix.betting.type.StatTypePeriodScore

/**
 * Property nullability mirrors the optional flag of the matching RESPONSE_FIELDS entry:
 * inFavorites, home, away, betsStat, oddsList and periodScore are optional, and everything else is
 * required.
 */
data class StatMatchFragment(
        val __typename: String,
        val status: String,
        val scheduledAtStamp: Int,
        val currentMinute: String,
        val inFavorites: Boolean?,
        val hadPenalties: Boolean,
        val ubersetzer: Ubersetzer,
        val home: Home?,
        val away: Away?,
        val betsCount: Int,
        val betsStat: BetsStat?,
        val oddsList: List<OddsList>?,
        val periodScore: List<PeriodScore?>?
) {
    /**
     * Writes each property under the field at the same index that invoke reads it from, so
     * reordering RESPONSE_FIELDS means updating the indices both here and in invoke.
     */
    fun marshaller() = ResponseFieldMarshaller {
        writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], status)
        writer.writeInt(RESPONSE_FIELDS[2], scheduledAtStamp)
        writer.writeString(RESPONSE_FIELDS[3], currentMinute)
        writer.writeBoolean(RESPONSE_FIELDS[4], inFavorites)
        writer.writeBoolean(RESPONSE_FIELDS[5], hadPenalties)
        // ubersetzer is non-null, so its marshaller is always written; the nullable objects below
        // pass null through the safe call instead.
        writer.writeObject(RESPONSE_FIELDS[6], ubersetzer.marshaller())
        writer.writeObject(RESPONSE_FIELDS[7], home?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[8], away?.marshaller())
        writer.writeInt(RESPONSE_FIELDS[9], betsCount)
        writer.writeObject(RESPONSE_FIELDS[10], betsStat?.marshaller())
        // The list lambda gets the list itself, which is null when oddsList is null, hence
        // value?.forEach; each OddsList element is non-null and is written as a nested object.
        writer.writeList(RESPONSE_FIELDS[11], oddsList) {
            value, listItemWriter ->
            value?.forEach { listItemWriter.writeObject(it.marshaller()) }
        }
        // Unlike oddsList, periodScore may hold null elements, so each item writes a possibly null
        // marshaller; a list [x, null] is written back as two entries.
        writer.writeList(RESPONSE_FIELDS[12], periodScore) {
            value, listItemWriter ->
            value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
    }

    /**
     * Holds the ubersetzer selection: the type name plus a sportsId that may be absent.
     */
    data class Ubersetzer(
            val __typename: String,
            val sportsId: Int?
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], sportsId)
        }

        companion object {


            /**
             * The second field is built with optional set to true, which matches the nullable
             * sportsId.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt("sportsId", "sportsId", null, true, null))

            /**
             * Only __typename is forced; a missing sportsId is kept as null rather than failing.
             */
            operator fun invoke(reader: ResponseReader) = run {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val sportsId = reader.readInt(RESPONSE_FIELDS[1])
                Ubersetzer(__typename!!, sportsId)
            }

        }
    }

    /**
     * The team's own data lives in fragments, which is read from and written to the same level as
     * __typename rather than as a nested object.
     */
    data class Home(
            val __typename: String,
            val fragments: Fragments
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Runs the fragment marshaller on this same writer, so StatTeamMatchFragment's fields
            // end up beside __typename and not under a separate key.
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
                val statTeamMatchFragment: StatTeamMatchFragment
        ) {
            fun marshaller() = ResponseFieldMarshaller {
                writer ->
                writer.writeFragment(statTeamMatchFragment.marshaller())
            }

            companion object {


                /**
                 * A fragment field keyed on __typename; readFragment uses it to decide whether the
                 * spread applies to the current object.
                 */
                private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                /**
                 * Parses StatTeamMatchFragment from the current reader position; the !! means the
                 * fragment must be present for every home object that is read.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    val statTeamMatchFragment = readFragment<StatTeamMatchFragment>(RESPONSE_FIELDS[0]) { StatTeamMatchFragment(it) }
                    Fragments(statTeamMatchFragment!!)
                }

            }
        }

        companion object {


            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

            /**
             * Reads __typename first, then lets Fragments parse the rest of the same object
             * through the same reader.
             */
            operator fun invoke(reader: ResponseReader): Home = run {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val fragments = Fragments.invoke(reader)
                Home(__typename!!, fragments)
            }

        }
    }

    /**
     * Same structure and parsing as Home, used for the away team.
     */
    data class Away(
            val __typename: String,
            val fragments: Fragments
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
                val statTeamMatchFragment: StatTeamMatchFragment
        ) {
            fun marshaller() = ResponseFieldMarshaller {
                writer ->
                writer.writeFragment(statTeamMatchFragment.marshaller())
            }

            companion object {


                private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                    val statTeamMatchFragment = readFragment<StatTeamMatchFragment>(RESPONSE_FIELDS[0]) { StatTeamMatchFragment(it) }
                    Fragments(statTeamMatchFragment!!)
                }

            }
        }

        companion object {


            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))

            /**
             * Parsing mirrors Home: __typename from index 0, then the StatTeamMatchFragment spread
             * from the same reader.
             */
            operator fun invoke(reader: ResponseReader): Away = run {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val fragments = Fragments.invoke(reader)
                Away(__typename!!, fragments)
            }

        }
    }

    /**
     * One entry of betsStat.lineResult, pairing an oddsType with an integer percent; all three
     * fields are required.
     */
    data class LineResult(
            val __typename: String,
            val oddsType: String,
            val percent: Int
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], oddsType)
            writer.writeInt(RESPONSE_FIELDS[2], percent)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("oddsType", "oddsType", null, false, null), ResponseField.forInt("percent", "percent", null, false, null))

            /**
             * Each readX result is nullable, so the !! turn a missing oddsType or percent into a
             * NullPointerException instead of a partial object.
             */
            operator fun invoke(reader: ResponseReader) = run {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val oddsType = reader.readString(RESPONSE_FIELDS[1])
                val percent = reader.readInt(RESPONSE_FIELDS[2])
                LineResult(__typename!!, oddsType!!, percent!!)
            }
        }
    }

    /**
     * lineResult is a required, non-null list of non-null entries.
     */
    data class BetsStat(
            val __typename: String,
            val lineResult: List<LineResult>
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeList(RESPONSE_FIELDS[1], lineResult) {
                value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forList("lineResult", "lineResult", null, false, null))

            /**
             * Each list item is parsed by LineResult's companion invoke through its own object
             * reader.
             */
            operator fun invoke(reader: ResponseReader) = run {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val lineResult = reader.readList(RESPONSE_FIELDS[1]) {
                    it.readObject<LineResult> { objectReader ->
                        LineResult(objectReader)
                    }
                }
                // Both the list and each element are forced, so a null list or a null entry such
                // as [a, null] throws while BetsStat is being built.
                BetsStat(__typename!!, lineResult!!.map { it!! })
            }
        }
    }

    /**
     * The market line that an odds entry belongs to; only description is optional.
     */
    data class Line(
            val __typename: String,
            val type: String,
            val name: String,
            val description: String?
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], type)
            writer.writeString(RESPONSE_FIELDS[2], name)
            writer.writeString(RESPONSE_FIELDS[3], description)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("type", "type", null, false, null), ResponseField.forString("name", "name", null, false, null), ResponseField.forString("description", "description", null, true, null))

            operator fun invoke(reader: ResponseReader) = run {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val type = reader.readString(RESPONSE_FIELDS[1])
                val name = reader.readString(RESPONSE_FIELDS[2])
                val description = reader.readString(RESPONSE_FIELDS[3])
                Line(__typename!!, type!!, name!!, description)
            }
        }
    }

    /**
     * One odds entry from oddsList; every property is required, and id is a custom scalar that is
     * carried as a String.
     */
    data class OddsList(
            val __typename: String,
            val id: String,
            val fullName: String,
            val name: String,
            val rate: Double,
            val mtime: Int,
            val disabled: Boolean,
            val type: String,
            val line: Line
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast holds because index 1 was created with forCustomType; writeCustom needs the
            // CustomTypeField to find the adapter for CustomType.ID.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[2], fullName)
            writer.writeString(RESPONSE_FIELDS[3], name)
            writer.writeDouble(RESPONSE_FIELDS[4], rate)
            writer.writeInt(RESPONSE_FIELDS[5], mtime)
            writer.writeBoolean(RESPONSE_FIELDS[6], disabled)
            writer.writeString(RESPONSE_FIELDS[7], type)
            writer.writeObject(RESPONSE_FIELDS[8], line.marshaller())
        }

        companion object {

            /**
             * line is a required object field, and its sub-fields are parsed by Line's companion
             * invoke.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null), ResponseField.forString("fullName", "fullName", null, false, null), ResponseField.forString("name", "name", null, false, null), ResponseField.forDouble("rate", "rate", null, false, null), ResponseField.forInt("mtime", "mtime", null, false, null), ResponseField.forBoolean("disabled", "disabled", null, false, null), ResponseField.forString("type", "type", null, false, null), ResponseField.forObject("line", "line", null, false, null))

            operator fun invoke(reader: ResponseReader) = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])
                // Reads the ID through the registered custom-type adapter and expects it as a
                // String; the cast relies on the same forCustomType entry as the marshaller.
                val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val fullName = readString(RESPONSE_FIELDS[2])
                val name = readString(RESPONSE_FIELDS[3])
                val rate = readDouble(RESPONSE_FIELDS[4])
                val mtime = readInt(RESPONSE_FIELDS[5])
                val disabled = readBoolean(RESPONSE_FIELDS[6])
                val type = readString(RESPONSE_FIELDS[7])
                val line = readObject<Line>(RESPONSE_FIELDS[8]) { Line(it) }
                // Every field is forced, so a single missing value, including the nested line,
                // rejects the whole odds entry.
                OddsList(__typename!!, id!!, fullName!!, name!!, rate!!, mtime!!, disabled!!, type!!, line!!)
            }

        }
    }

    /**
     * One periodScore entry, whose type is held as the StatTypePeriodScore enum rather than as a
     * raw string.
     */
    data class PeriodScore(
            val __typename: String,
            val type: StatTypePeriodScore
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The enum goes back out as its rawValue string, matching how invoke reads the enum
            // field with readString.
            writer.writeString(RESPONSE_FIELDS[1], type.rawValue)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forEnum("type", "type", null, false, null))

            operator fun invoke(reader: ResponseReader): PeriodScore = run {
                val __typename = reader.readString(RESPONSE_FIELDS[0])
                val type = reader.readString(RESPONSE_FIELDS[1])
                // The raw string is passed to StatTypePeriodScore.safeValueOf for conversion; only
                // a missing type fails here, through the !!.
                PeriodScore(__typename!!, StatTypePeriodScore.safeValueOf(type!!))
            }
        }

    }

    companion object {
        /**
         * Index order here sets the read and write order for the whole fragment. oddsList carries
         * the argument first set to "10", which matches oddsList(first: 10) in
         * FRAGMENT_DEFINITION, so the two must change together.
         */
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("status", "status", null, false, null), ResponseField.forInt("scheduledAtStamp", "scheduledAtStamp", null, false, null), ResponseField.forString("currentMinute", "currentMinute", null, false, null), ResponseField.forBoolean("inFavorites", "inFavorites", null, true, null), ResponseField.forBoolean("hadPenalties", "hadPenalties", null, false, null), ResponseField.forObject("ubersetzer", "ubersetzer", null, false, null), ResponseField.forObject("home", "home", null, true, null), ResponseField.forObject("away", "away", null, true, null), ResponseField.forInt("betsCount", "betsCount", null, false, null), ResponseField.forObject("betsStat", "betsStat", null, true, null), ResponseField.forList("oddsList", "oddsList", mapOf("first" to "10"), true, null), ResponseField.forList("periodScore", "periodScore", null, true, null))
        /**
         * GraphQL text for the fragment, selecting the same fields as RESPONSE_FIELDS. It spreads
         * StatTeamMatchFragment under home and away, so a GraphQL document that uses it must also
         * define that fragment.
         */
        private const val FRAGMENT_DEFINITION = "fragment StatMatchFragment on statMatch {\n  __typename\n  status\n  scheduledAtStamp\n  currentMinute\n  inFavorites\n  hadPenalties\n  ubersetzer {\n    __typename\n    sportsId\n  }\n  home {\n    __typename\n    ...StatTeamMatchFragment\n  }\n  away {\n    __typename\n    ...StatTeamMatchFragment\n  }\n  betsCount\n  betsStat {\n    __typename\n    lineResult {\n      __typename\n      oddsType\n      percent\n    }\n  }\n  oddsList(first: 10) {\n    __typename\n    id\n    fullName\n    name\n    rate\n    mtime\n    disabled\n    type\n    line {\n      __typename\n      type\n      name\n      description\n    }\n  }\n  periodScore {\n    __typename\n    type\n  }\n}"
        /**
         * Reads fields in RESPONSE_FIELDS order and builds each nested object through its
         * companion invoke before constructing the outer class.
         */
        operator fun invoke(reader: ResponseReader): StatMatchFragment = reader.run {
            val __typename = readString(RESPONSE_FIELDS[0])
            val status = readString(RESPONSE_FIELDS[1])
            val scheduledAtStamp = readInt(RESPONSE_FIELDS[2])
            val currentMinute = readString(RESPONSE_FIELDS[3])
            val inFavorites = readBoolean(RESPONSE_FIELDS[4])
            val hadPenalties = readBoolean(RESPONSE_FIELDS[5])
            val ubersetzer = readObject<Ubersetzer>(RESPONSE_FIELDS[6]) { Ubersetzer(it) }
            val home = readObject<Home>(RESPONSE_FIELDS[7]) { Home(it) }
            val away = readObject<Away>(RESPONSE_FIELDS[8]) { Away(it) }
            val betsCount = readInt(RESPONSE_FIELDS[9])
            val betsStat = readObject<BetsStat>(RESPONSE_FIELDS[10]) { BetsStat(it) }
            // Each element is forced with it!!, so a response list such as [a, null] throws, while
            // a null oddsList stays null through the safe call.
            val oddsList = readList<OddsList>(RESPONSE_FIELDS[11]) { it.readObject<OddsList> { objectReader ->
                    OddsList(objectReader)
            } }?.map { it!! }
            // No map here: null elements are kept, which matches the declared List<PeriodScore?>?.
            val periodScore = readList<PeriodScore>(RESPONSE_FIELDS[12]) { it.readObject<PeriodScore> { objectReader ->
                    PeriodScore(objectReader)
            } }
            // Only the non-nullable constructor parameters are forced. For example, a response
            // without status throws a NullPointerException, while one without home just yields
            // home = null.
            StatMatchFragment(__typename!!, status!!, scheduledAtStamp!!, currentMinute!!, inFavorites, hadPenalties!!, ubersetzer!!, home, away, betsCount!!, betsStat, oddsList, periodScore)
        }
    }
}
