/*
 * Maps one GraphQL fragment on statTeamMatch to Kotlin data classes and back: a team's match score
 * and result, plus optional team details and match statistics. Each class keeps a private
 * RESPONSE_FIELDS table. Its companion invoke reads those fields from an Apollo ResponseReader
 * into an instance, and its marshaller writes the same fields back through the same table entries.
 * Nested objects are parsed by calling the child class's invoke inside readObject or readList, and
 * written by handing the child's marshaller to writeObject, so both directions walk the tree from
 * the top down. FRAGMENT_DEFINITION holds the query text that these tables must mirror.
 */
package com.valvorix.betting.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.valvorix.betting.type.CustomType
import com.valvorix.betting.type.StatResult

/**
 * Top-level fragment: score and penaltyScore must be present, while result, team and stat may be
 * null.
 */
data class StatTeamMatchFragment(
    val __typename: String,
    val score: Int,
    val penaltyScore: Int,
    val result: StatResult?,
    val team: Team?,
    val stat: Stat?
) {
    /**
     * Team logo object; both of its fields are required by its field table.
     */
    data class Logo(
        val __typename: String,
        val main: String
    ) {
        companion object {
            /**
             * Both entries are non-optional (fourth argument false), so invoke treats a null read
             * as an error.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
                    "__typename", "__typename", null, false, null), ResponseField.forString("main",
                    "main", null, false, null))

            /**
             * Builds a Logo from the reader; a missing __typename or main throws
             * NullPointerException through !!.
             */
            operator fun invoke(reader: ResponseReader): Logo {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val main = reader.readString(RESPONSE_FIELDS[1])!!
                return Logo(__typename = __typename, main = main)
            }
        }

        /**
         * Writes through the same table entries that invoke reads, so the written shape matches
         * what invoke accepts.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeString(RESPONSE_FIELDS[1], main)
        }
    }

    /**
     * One entry of the team's lastFive list, carrying its outcome as a plain string.
     */
    data class LastFive(
        val __typename: String,
        val outcome: String
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
                    "__typename", "__typename", null, false, null), ResponseField.forString("outcome",
                    "outcome", null, false, null))

            /**
             * Reads both required strings; a null for either throws NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): LastFive {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val outcome = reader.readString(RESPONSE_FIELDS[1])!!
                return LastFive(__typename = __typename, outcome = outcome)
            }
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeString(RESPONSE_FIELDS[1], outcome)
        }
    }

    /**
     * Result of scoredOver: a matches count and a goalsOver count, both required.
     */
    data class ScoredOver(
        val __typename: String,
        val matches: Int,
        val goalsOver: Int
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
                "__typename", "__typename", null, false, null), ResponseField.forInt("matches",
                "matches", null, false, null),
                ResponseField.forInt("goalsOver", "goalsOver", null, false, null))

            /**
             * readInt yields Int?, and the !! at construction enforces the non-optional entries.
             * For example, matches 10 and goalsOver 6 give ScoredOver(matches = 10, goalsOver =
             * 6), while a null for either one throws.
             */
            operator fun invoke(reader: ResponseReader): ScoredOver {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val matches = reader.readInt(RESPONSE_FIELDS[1])
                val goalsOver = reader.readInt(RESPONSE_FIELDS[2])
                return ScoredOver(__typename = __typename, matches = matches!!, goalsOver = goalsOver!!)
            }
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeInt(RESPONSE_FIELDS[1], matches)
            it.writeInt(RESPONSE_FIELDS[2], goalsOver)
        }
    }

    /**
     * Team goal statistics holding the single scoredOver result.
     */
    data class GoalsStat(
        val __typename: String,
        val scoredOver: ScoredOver?
    ) {
        companion object {
            /**
             * scoredOver is requested with the argument goals set to 2.5, matching
             * scoredOver(goals: 2.5) in FRAGMENT_DEFINITION; changing one without the other makes
             * the table and the query disagree.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
                    "__typename", "__typename", null, false, null), ResponseField.forObject("scoredOver",
                    "scoredOver", mapOf<String, Any?>("goals" to "2.5"), true, null))

            /**
             * scoredOver is optional, so readObject may return null, and that null is passed on
             * without !!.
             */
            operator fun invoke(reader: ResponseReader): GoalsStat {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val scoredOver = reader.readObject<ScoredOver>(RESPONSE_FIELDS[1]) { reader ->
                    ScoredOver(reader)
                }
                return GoalsStat(__typename = __typename, scoredOver = scoredOver)
            }
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            // A null scoredOver hands null to writeObject instead of a marshaller.
            it.writeObject(RESPONSE_FIELDS[1], scoredOver?.marshaller())
        }
    }

    /**
     * Object with a single optional sportsId, kept as Int? end to end.
     */
    data class Ubersetzer(
        val __typename: String,
        val sportsId: Int?
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
                    "__typename", "__typename", null, false, null), ResponseField.forInt("sportsId",
                    "sportsId", null, true, null))

            /**
             * sportsId is not forced with !!, so an absent value stays null.
             */
            operator fun invoke(reader: ResponseReader): Ubersetzer {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val sportsId = reader.readInt(RESPONSE_FIELDS[1])
                return Ubersetzer(__typename = __typename, sportsId = sportsId)
            }
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeInt(RESPONSE_FIELDS[1], sportsId)
        }
    }

    /**
     * Team details: id, name, logo and ubersetzer are required, while lastFive and goalsStat may
     * be null.
     */
    data class Team(
        val __typename: String,
        val id: String,
        val name: String,
        val logo: Logo,
        val lastFive: List<LastFive>?,
        val goalsStat: GoalsStat?,
        val ubersetzer: Ubersetzer
    ) {
        companion object {
            /**
             * id is a custom scalar mapped through CustomType.ID. Index 1 is cast to
             * CustomTypeField in both invoke and marshaller, so that entry must stay a
             * forCustomType field.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
                    "__typename", "__typename", null, false, null), ResponseField.forCustomType("id",
                    "id", null, false, CustomType.ID, null), ResponseField.forString("name", "name", null, false, null), ResponseField.forObject("logo", "logo", null, false, null),
                    ResponseField.forList("lastFive", "lastFive", null, true, null),
                    ResponseField.forObject("goalsStat", "goalsStat", null, true, null),
                    ResponseField.forObject("ubersetzer", "ubersetzer", null, false, null))

            operator fun invoke(reader: ResponseReader): Team {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // readCustomType returns String?; the !! at construction below makes a missing id
                // throw.
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val name = reader.readString(RESPONSE_FIELDS[2])!!
                val logo = reader.readObject<Logo>(RESPONSE_FIELDS[3]) { reader ->
                    Logo(reader)
                }!!
                // Each list item is read as a LastFive object. map with !! turns List<LastFive?>
                // into List<LastFive>, so a null element throws while a null list stays null.
                val lastFive = reader.readList<LastFive>(RESPONSE_FIELDS[4]) { reader ->
                    reader.readObject<LastFive> { reader ->
                        LastFive(reader)
                    }
                }?.map { it!! }
                val goalsStat = reader.readObject<GoalsStat>(RESPONSE_FIELDS[5]) { reader ->
                    GoalsStat(reader)
                }
                // ubersetzer is non-optional, so a missing object throws through !!.
                val ubersetzer = reader.readObject<Ubersetzer>(RESPONSE_FIELDS[6]) { reader ->
                    Ubersetzer(reader)
                }!!
                return Team(__typename = __typename, id = id!!, name = name, logo = logo, lastFive = lastFive, goalsStat = goalsStat, ubersetzer = ubersetzer)
            }
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            it.writeString(RESPONSE_FIELDS[2], name)
            it.writeObject(RESPONSE_FIELDS[3], logo.marshaller())
            // Writes each list item through its own marshaller; when lastFive is null the forEach
            // does not run.
            it.writeList(RESPONSE_FIELDS[4], lastFive) { value, listItemWriter ->
                value?.forEach { value ->
                    listItemWriter.writeObject(value?.marshaller())
                }
            }
            it.writeObject(RESPONSE_FIELDS[5], goalsStat?.marshaller())
            it.writeObject(RESPONSE_FIELDS[6], ubersetzer.marshaller())
        }
    }

    /**
     * Match statistics; every count is an optional Int? and none is forced.
     */
    data class Stat(
        val __typename: String,
        val shotsOnTarget: Int?,
        val shotsOffTarget: Int?,
        val ballPossession: Int?,
        val cornerKicks: Int?,
        val redCards: Int?,
        val yellowRedCards: Int?
    ) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
                    "__typename", "__typename", null, false, null), ResponseField.forInt("shotsOnTarget",
                    "shotsOnTarget", null, true, null), ResponseField.forInt("shotsOffTarget", "shotsOffTarget",
                    null, true, null), ResponseField.forInt("ballPossession", "ballPossession", null, true,
                    null), ResponseField.forInt("cornerKicks", "cornerKicks", null, true, null),
                    ResponseField.forInt("redCards", "redCards", null, true, null),
                    ResponseField.forInt("yellowRedCards", "yellowRedCards", null, true, null))

            /**
             * Reads each count in table order, and any null is kept as null.
             */
            operator fun invoke(reader: ResponseReader): Stat {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val shotsOnTarget = reader.readInt(RESPONSE_FIELDS[1])
                val shotsOffTarget = reader.readInt(RESPONSE_FIELDS[2])
                val ballPossession = reader.readInt(RESPONSE_FIELDS[3])
                val cornerKicks = reader.readInt(RESPONSE_FIELDS[4])
                val redCards = reader.readInt(RESPONSE_FIELDS[5])
                val yellowRedCards = reader.readInt(RESPONSE_FIELDS[6])
                return Stat(__typename = __typename, shotsOnTarget = shotsOnTarget, shotsOffTarget = shotsOffTarget, ballPossession = ballPossession, cornerKicks = cornerKicks, redCards = redCards, yellowRedCards = yellowRedCards)
            }
        }

        /**
         * Writes the counts back with their nullable values, in RESPONSE_FIELDS order.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeInt(RESPONSE_FIELDS[1], shotsOnTarget)
            it.writeInt(RESPONSE_FIELDS[2], shotsOffTarget)
            it.writeInt(RESPONSE_FIELDS[3], ballPossession)
            it.writeInt(RESPONSE_FIELDS[4], cornerKicks)
            it.writeInt(RESPONSE_FIELDS[5], redCards)
            it.writeInt(RESPONSE_FIELDS[6], yellowRedCards)
        }
    }

    companion object {
        /**
         * The order fixes the indexes used by invoke and marshaller: 0 __typename, 1 score, 2
         * penaltyScore, 3 result, 4 team, 5 stat.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
                "__typename", null, false, null), ResponseField.forInt("score", "score", null,
                false, null), ResponseField.forInt("penaltyScore", "penaltyScore", null, false, null),
                ResponseField.forEnum("result", "result", null, true, null),
                ResponseField.forObject("team", "team", null, true, null),
                ResponseField.forObject("stat", "stat", null, true, null))

        /**
         * Selection text for this fragment; its nested field names and the goals argument must
         * stay in step with the RESPONSE_FIELDS tables above.
         */
        val FRAGMENT_DEFINITION: String = "fragment StatTeamMatchFragment on statTeamMatch {\n  __typename\n  score\n  penaltyScore\n  result\n  team {\n    __typename\n    id\n    name\n    logo {\n      __typename\n      main\n    }\n    lastFive {\n      __typename\n      outcome\n    }\n    goalsStat {\n      __typename\n      scoredOver(goals: 2.5) {\n        __typename\n        matches\n        goalsOver\n      }\n    }\n    ubersetzer {\n      __typename\n      sportsId\n    }\n  }\n  stat {\n    __typename\n    shotsOnTarget\n    shotsOffTarget\n    ballPossession\n    cornerKicks\n    redCards\n    yellowRedCards\n  }\n}"

        /**
         * Entry point that parses a whole fragment, descending into Team and Stat only when those
         * objects are present.
         */
        operator fun invoke(reader: ResponseReader): StatTeamMatchFragment {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val score = reader.readInt(RESPONSE_FIELDS[1])
            val penaltyScore = reader.readInt(RESPONSE_FIELDS[2])
            // The enum arrives as a string and is converted with StatResult.safeValueOf only when
            // it is non-null; a null string leaves result null.
            val result = reader.readString(RESPONSE_FIELDS[3])?.let {
                StatResult.safeValueOf(it) }
            val team = reader.readObject<Team>(RESPONSE_FIELDS[4]) { reader ->
                Team(reader)
            }
            val stat = reader.readObject<Stat>(RESPONSE_FIELDS[5]) { reader ->
                Stat(reader)
            }
            // score and penaltyScore are required, so a null from readInt throws here.
            return StatTeamMatchFragment(__typename = __typename, score = score!!, penaltyScore = penaltyScore!!, result = result, team = team, stat = stat)
        }
    }

    /**
     * Writes the fragment back; result goes out as its rawValue string, mirroring how invoke reads
     * it as a string.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeInt(RESPONSE_FIELDS[1], score)
        it.writeInt(RESPONSE_FIELDS[2], penaltyScore)
        it.writeString(RESPONSE_FIELDS[3], result?.rawValue)
        // Absent team or stat objects are written as null rather than skipped.
        it.writeObject(RESPONSE_FIELDS[4], team?.marshaller())
        it.writeObject(RESPONSE_FIELDS[5], stat?.marshaller())
    }
}
