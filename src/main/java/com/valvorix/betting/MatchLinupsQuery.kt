/*
 * Defines a GraphQL query that, for one match ID, asks for the home and away team data of a
 * statistical match and the probable lineups of both teams. It turns the JSON reply into a tree of
 * nested Kotlin objects. The outer class fills Apollo's Operation contract: the minified query
 * text, a fixed operation id, the single matchID variable, request body building and parsing. On
 * parse, SimpleOperationResponseParser hands a reader to responseFieldMapper, which calls
 * Data.invoke; each companion invoke reads fields in its RESPONSE_FIELDS order and builds children
 * by calling their invoke. Each marshaller walks the same tree back out through the same
 * descriptors.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.valvorix.betting.fragment.LineupStatTeamMatch
import com.valvorix.betting.fragment.PlayerFragment
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The match ID is the only state. The variables object, equals, hashCode and toString all read it,
 * so a query's identity is exactly the match it asks about.
 */
class MatchLinupsQuery(val matchID: String) : Query<MatchLinupsQuery.Data, MatchLinupsQuery.Data, Operation.Variables> {
    companion object {
        /**
         * The returned name must equal the operation name written after the query keyword in
         * QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "MatchLinups"
            }
        }

        /**
         * Minified once, when the companion is first used. The text carries every fragment it
         * spreads, including nested ones (TeamStatShortFragment, TeamLineUpFragment, StatPlayer),
         * so the server gets a self-contained document. Field names selected here must match the
         * names in the nested RESPONSE_FIELDS arrays, because the reader looks up response keys by
         * those names. stat_match gets its source as the literal SPORTS, while both root fields
         * take the same $matchID variable.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "query MatchLinups(\$matchID:ID!) {\n  stat_match(id:\$matchID, source: SPORTS) {\n    __typename\n    home {\n      __typename\n      ...LineupStatTeamMatch\n    }\n    away {\n      __typename\n      ...LineupStatTeamMatch\n    }\n  }\n  probableMatchLineUp(matchID: \$matchID) {\n    __typename\n    firstTeam {\n      __typename\n      players {\n        __typename\n        ...PlayerFragment\n      }\n    }\n    secondTeam {\n      __typename\n      players {\n        __typename\n        ...PlayerFragment\n      }\n    }\n  }\n}\nfragment LineupStatTeamMatch on statTeamMatch {\n  __typename\n  team {\n    __typename\n    ...TeamStatShortFragment\n  }\n  lineup {\n    __typename\n    ...TeamLineUpFragment\n  }\n  current_lineup {\n    __typename\n    ...TeamLineUpFragment\n  }\n  manager {\n    __typename\n    name\n    avatar {\n      __typename\n      main\n    }\n    id\n    firstName\n    lastName\n    nationality {\n      __typename\n      picture(productType: VALVORIX, format: PNG) {\n        __typename\n        main\n      }\n    }\n  }\n}\nfragment TeamStatShortFragment on statTeam {\n  __typename\n  id\n  name\n  logo {\n    __typename\n    main\n  }\n  lastFive {\n    __typename\n    match {\n      __typename\n      id\n      idPerform\n      ubersetzer {\n        __typename\n        sportsId\n        sportradarId\n        sportsTag\n      }\n    }\n  }\n}\nfragment TeamLineUpFragment on statLineupLine {\n  __typename\n  jersey_number\n  lineupStarting\n  type\n  player {\n    __typename\n    ...StatPlayer\n  }\n  stat {\n    __typename\n    substitutedIn\n    substitutedOut\n    redCards\n    yellowCards\n    yellowRedCards\n    goalsScored\n  }\n}\nfragment StatPlayer on statPlayer {\n  __typename\n  id\n  avatar {\n    __typename\n    main\n  }\n  name\n  firstName\n  lastName\n  fieldPosition\n  nationality {\n    __typename\n    picture(productType: VALVORIX, format: PNG) {\n      __typename\n      main\n    }\n  }\n}\nfragment PlayerFragment on ProbableMatchLineUpPlayer {\n  __typename\n  isInjured\n  isSuspended\n  name\n  number\n  player {\n    __typename\n    id\n    firstName\n    lastName\n    avatar {\n      __typename\n      main\n    }\n    fieldPosition\n    nationality {\n      __typename\n      picture(productType: VALVORIX, format: PNG) {\n        __typename\n        main\n      }\n    }\n  }\n  positionID\n}"
                )
    }

    /**
     * A fixed string that stands for this query document when requests are sent by id rather than
     * by full text. It has to stay paired with QUERY_DOCUMENT if the document is edited.
     */
    override fun operationId(): String {
        return "73207ad788bcc2040aee2ecdd4e526ea7ee2317ed2cf41edf4625142ab9e727b"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Data is both the raw and the wrapped type of this operation, so the parsed value is passed
     * through unchanged.
     */
    override fun wrapData(data: Data?): MatchLinupsQuery.Data? {
        return data
    }

    /**
     * A new mapper object is built on each call. Its only job is to start the read at the root
     * Data level.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            /**
             * Data.invoke reads the two root fields from this reader and recursively builds every
             * nested object beneath them.
             */
            override fun map(responseReader: ResponseReader): Data {
                return Data.invoke(responseReader)
            }

        }
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables(){
        // A fresh map is created on every call, so a caller that mutates the result does not
        // change what later calls return. It holds exactly one entry, keyed "matchID".
        override fun valueMap(): MutableMap<String, Any?> {
            var valueMap = mutableMapOf<String, Any?>()
            valueMap.put("matchID", matchID)
            return valueMap
        }

        // The key written here must equal the $matchID variable name in the document, or the
        // server would see the variable as missing.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller.invoke {
                // Written as the custom scalar CustomType.ID, so the value is encoded through
                // whatever adapter the supplied ScalarTypeAdapters holds for that type, rather
                // than as a plain string.
                it.writeCustom("matchID", CustomType.ID, this@MatchLinupsQuery.matchID)
            }
        }
    }


    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Every parse overload ends here. ByteString input is first copied into a Buffer, and
     * overloads without adapters use ScalarTypeAdapters.DEFAULT. The parser then drives
     * responseFieldMapper to build Data.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<MatchLinupsQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Wrapping the bytes in an okio Buffer lets byte input reuse the source-based path.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<MatchLinupsQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<MatchLinupsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<MatchLinupsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * autoPersist false and withQueryDocument true mean the body always carries the full query
     * text, with no id-only attempt.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * The general form lets the caller pick the mix. For example, autoPersist true with
     * withQueryDocument false sends the operation id without the document text.
     */
    override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Equality depends only on matchID. Two instances built with "42" are equal and hash alike, so
     * any set or map keyed by the query treats them as one entry.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is MatchLinupsQuery)
            return false
        if (this.matchID != other.matchID)
            return false
        return true
    }

    override fun hashCode(): Int {
        return matchID.hashCode()
    }

    override fun toString(): String {
        return "MatchLinupsQuery(matchID=$matchID)"
    }

    /**
     * Root of the reply. Both fields are nullable because their descriptors are marked optional,
     * and each is null when the server returns null for that root field.
     */
    class Data(val stat_match: Stat_match?,
               val probableMatchLineUp: ProbableMatchLineUp?) : Operation.Data {
        companion object {
            /**
             * The argument maps mirror the document. An entry of kind Variable tells Apollo to
             * take the value from the variable named matchID, while "SPORTS" is a fixed value.
             * Index order is significant: invoke and marshaller address fields as
             * RESPONSE_FIELDS[0] and RESPONSE_FIELDS[1].
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject(
                            "stat_match",
                            "stat_match",
                            mapOf(
                                    "id" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "matchID"
                                    ),

                                    "source" to "SPORTS"
                            ),
                            true,
                            null
                    ),
                    ResponseField.forObject(
                            "probableMatchLineUp",
                            "probableMatchLineUp",
                            mapOf(
                                    "matchID" to mapOf(
                                            "kind" to "Variable",
                                            "variableName" to "matchID"
                                    )
                            ),
                            true,
                            null
                    )
            )

            /**
             * Reads stat_match, then probableMatchLineUp. Each lambda receives a reader positioned
             * inside that nested object and delegates to the child class's own invoke.
             */
            operator fun invoke(reader: ResponseReader): MatchLinupsQuery.Data {
                return Data(
                        reader.readObject(RESPONSE_FIELDS[0]) {
                            Stat_match.invoke(it)
                        },
                        reader.readObject(RESPONSE_FIELDS[1]) {
                            ProbableMatchLineUp.invoke(it)
                        }
                )
            }
        }

        /**
         * A null child becomes a null object in the output through the safe call, matching the
         * optional flag on the descriptor.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke {
                it.writeObject(RESPONSE_FIELDS[0], stat_match?.marshaller())
                it.writeObject(RESPONSE_FIELDS[1], probableMatchLineUp?.marshaller())
            }
        }

        /**
         * Combines field hashes with the usual 31 multiplier, counting a null field as 0. With
         * stat_match null and probableMatchLineUp hashing to h, the result is 31 * 0 + h = h.
         */
        override fun hashCode(): Int {
            var result = stat_match?.hashCode() ?: 0
            result = 31 * result + (probableMatchLineUp?.hashCode() ?: 0)
            return result
        }

        /**
         * Each != calls the nested class's equals, so comparison runs structurally all the way
         * down to the fragment objects.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is MatchLinupsQuery.Data)
                return false
            if (this.stat_match != other.stat_match)
                return false
            if (this.probableMatchLineUp != other.probableMatchLineUp)
                return false
            return true
        }

        override fun toString(): String {
            return "Data(stat_match=$stat_match, probableMatchLineUp=$probableMatchLineUp)"
        }
    }

    /**
     * __typename is required, while home and away are optional and may each be null on their own.
     */
    class Stat_match(val __typename: String,
                     val home: Home?,
                     val away: Away?) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename",
                            "__typename",
                            null,
                            false,
                            null),
                    ResponseField.forObject("home",
                            "home", null,
                            true, null),
                    ResponseField.forObject("away",
                            "away", null,
                            true, null)
            )

            /**
             * The !! turns a missing or null __typename into a NullPointerException, so a
             * Stat_match is never built without a type name.
             */
            operator fun invoke(reader: ResponseReader): Stat_match {
                return Stat_match(reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readObject(RESPONSE_FIELDS[1]) {
                            Home.invoke(it)
                        },
                        reader.readObject(RESPONSE_FIELDS[2]) {
                            Away.invoke(it)
                        }
                )
            }
        }

        /**
         * For typename hash t with both teams null, the result is 31 * (31 * t + 0) + 0 = 961 * t.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (home?.hashCode() ?: 0)
            result = 31 * result + (away?.hashCode() ?: 0)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (other !is Stat_match)
                return false
            if (this.__typename != other.__typename)
                return false
            if (this.home != other.home)
                return false
            if (this.away != other.away)
                return false
            return true
        }

        override fun toString(): String {
            return "Stat_match(__typename=$__typename, home=$home, away=$away)"
        }

        /**
         * Writes fields in the same order and through the same descriptors that invoke reads, so a
         * marshalled Stat_match has the shape of the original reply.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                it.writeObject(RESPONSE_FIELDS[1], home?.marshaller())
                it.writeObject(RESPONSE_FIELDS[2], away?.marshaller())
            }
        }
    }

    /**
     * Holds the type name plus the LineupStatTeamMatch fragment. The fragment's fields sit at the
     * same JSON level as __typename rather than in a nested object, which is why both are read
     * from one reader.
     */
    class Home(val __typename: String,
               val fragments: Fragments) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename",
                            "__typename",
                            null,
                            false,
                            null),
                    ResponseField.forString("__typename",
                            "__typename",
                            null,
                            false,
                            null)
            )

            /**
             * Only the first descriptor is used here. The same reader, still positioned on the
             * home object, is passed to Fragments.invoke, so the fragment reads its fields from
             * that object too.
             */
            operator fun invoke(reader: ResponseReader): Home {
                return Home(reader.readString(RESPONSE_FIELDS[0])!!,
                        MatchLinupsQuery.Home.Fragments.invoke(reader)
                )
            }
        }

        /**
         * Works out to 31 * typenameHash + fragmentHash, since Fragments hashes as its single
         * fragment.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (fragments.hashCode())
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (other !is Home)
                return false
            if (this.__typename != other.__typename)
                return false
            if (this.fragments != other.fragments)
                return false
            return true
        }

        override fun toString(): String {
            return "Home(__typename=$__typename, fragments=$fragments)"
        }

        /**
         * The fragment marshaller writes into the same writer right after __typename, keeping the
         * output flat like the reply.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(it)
            }
        }

        /**
         * Wrapper for the fragment spread on a home team. Its one member holds the fully read
         * LineupStatTeamMatch object.
         */
        class Fragments (val lineupStatTeamMatch: LineupStatTeamMatch){
            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename",
                                "__typename",
                                null)
                )

                /**
                 * The !! makes a null fragment result a NullPointerException, so Home cannot exist
                 * without its LineupStatTeamMatch data.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(reader.readFragment(RESPONSE_FIELDS[0]) {
                        LineupStatTeamMatch.invoke(it)
                    }!!)
                }
            }

            override fun hashCode(): Int {
                return lineupStatTeamMatch.hashCode()
            }

            override fun equals(other: Any?): Boolean {
                if (other !is Fragments)
                    return false
                if (this.lineupStatTeamMatch != other.lineupStatTeamMatch)
                    return false
                return true
            }

            override fun toString(): String {
                return "Fragments(lineupStatTeamMatch=$lineupStatTeamMatch)"
            }

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke {
                    // writeFragment merges the fragment's fields into the current object rather
                    // than nesting them under a key.
                    it.writeFragment(lineupStatTeamMatch.marshaller())
                }
            }
        }
    }

    /**
     * Same structure and rules as Home, kept as a separate type for the away side. An Away never
     * equals a Home, because equals checks the class.
     */
    class Away(val __typename: String,
               val fragments: Fragments) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename",
                            "__typename",
                            null,
                            false,
                            null),
                    ResponseField.forString("__typename",
                            "__typename",
                            null,
                            false,
                            null)
            )

            /**
             * Passes the same reader to Fragments.invoke so the fragment fields come from the away
             * object itself.
             */
            operator fun invoke(reader: ResponseReader): Away {
                return Away(reader.readString(RESPONSE_FIELDS[0])!!,
                        MatchLinupsQuery.Away.Fragments.invoke(reader)
                )
            }
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (fragments.hashCode())
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (other !is Away)
                return false
            if (this.__typename != other.__typename)
                return false
            if (this.fragments != other.fragments)
                return false
            return true
        }

        override fun toString(): String {
            return "Away(__typename=$__typename, fragments=$fragments)"
        }

        /**
         * __typename first, then the fragment fields into the same writer, mirroring invoke.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(it)
            }
        }

        /**
         * Holds the away team's LineupStatTeamMatch. A null fragment read fails with !! exactly as
         * on the home side.
         */
        class Fragments (val lineupStatTeamMatch: LineupStatTeamMatch){
            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename",
                                "__typename",
                                null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(reader.readFragment(RESPONSE_FIELDS[0]) {
                        LineupStatTeamMatch.invoke(it)
                    }!!)
                }
            }

            override fun hashCode(): Int {
                return lineupStatTeamMatch.hashCode()
            }

            override fun equals(other: Any?): Boolean {
                if (other !is Fragments)
                    return false
                if (this.lineupStatTeamMatch != other.lineupStatTeamMatch)
                    return false
                return true
            }

            override fun toString(): String {
                return "Fragments(lineupStatTeamMatch=$lineupStatTeamMatch)"
            }

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke {
                    it.writeFragment(lineupStatTeamMatch.marshaller())
                }
            }
        }
    }

    /**
     * Unlike the teams in Stat_match, both firstTeam and secondTeam are required here: their
     * descriptors are not optional, and invoke enforces this with !!.
     */
    class ProbableMatchLineUp(val __typename: String,
                              val firstTeam: FirstTeam,
                              val secondTeam: SecondTeam) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename",
                            "__typename",
                            null,
                            false,
                            null),
                    ResponseField.forObject("firstTeam",
                            "firstTeam",
                            null,
                            false,
                            null),
                    ResponseField.forObject("secondTeam",
                            "secondTeam",
                            null,
                            false,
                            null)
            )

            /**
             * A reply whose lineup object lacks either team, or has it as null, throws
             * NullPointerException instead of yielding a partial lineup.
             */
            operator fun invoke(reader: ResponseReader): ProbableMatchLineUp {
                return ProbableMatchLineUp(reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readObject(RESPONSE_FIELDS[1]) {
                            FirstTeam.invoke(it)
                        }!!,
                        reader.readObject(RESPONSE_FIELDS[2]) {
                            SecondTeam.invoke(it)
                        }!!
                )
            }
        }

        /**
         * Both team fields are non-null, so no zero fallback is needed; the result is 31 * (31 * t
         * + firstHash) + secondHash.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (firstTeam.hashCode())
            result = 31 * result + (secondTeam.hashCode())
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (other !is ProbableMatchLineUp)
                return false
            if (this.__typename != other.__typename)
                return false
            if (this.firstTeam != other.firstTeam)
                return false
            if (this.secondTeam != other.secondTeam)
                return false
            return true
        }

        override fun toString(): String {
            return "ProbableMatchLineUp(__typename=$__typename, firstTeam=$firstTeam, secondTeam=$secondTeam)"
        }

        /**
         * The teams are written without null checks, since the constructor cannot hold nulls.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                it.writeObject(RESPONSE_FIELDS[1], firstTeam.marshaller())
                it.writeObject(RESPONSE_FIELDS[2], secondTeam.marshaller())
            }
        }
    }

    /**
     * players keeps the order of the JSON array. Each entry is a Player carrying PlayerFragment
     * data.
     */
    class FirstTeam(val __typename: String,
                    val players: List<Player>) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename",
                            "__typename",
                            null,
                            false,
                            null),
                    ResponseField.forList("players",
                            "players",
                            null,
                            false,
                            null)
            )

            /**
             * readList visits each array element, and readObject turns each one into a Player. The
             * trailing !! and map { it!! } require both the list and every element to be non-null,
             * so one null entry throws. An empty array yields an empty list.
             */
            operator fun invoke(reader: ResponseReader): FirstTeam {
                return FirstTeam(reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readList(RESPONSE_FIELDS[1]) {
                            it.readObject {
                                Player.invoke(it)
                            }
                        }!!.map { it!! })
            }
        }

        /**
         * List hashing depends on element order, so the same players in a different order normally
         * give a different hash and are not equal.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (players.hashCode())
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (other !is FirstTeam)
                return false
            if (this.__typename != other.__typename)
                return false
            if (this.players != other.players)
                return false
            return true
        }

        override fun toString(): String {
            return "FirstTeam(__typename=$__typename, players=$players)"
        }

        /**
         * The writeList callback receives the list as nullable. forEach writes each player's
         * marshaller in list order, so the written array keeps the order that was read.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                it.writeList(RESPONSE_FIELDS[1], players) { value, listItemWriter ->
                    value?.forEach { player ->
                        listItemWriter.writeObject(player.marshaller())
                    }
                }
            }
        }
    }

    /**
     * Mirrors FirstTeam with the same null rules, but its entries are Player1 rather than Player.
     */
    class SecondTeam(val __typename: String,
                     val players: List<Player1>) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename",
                            "__typename",
                            null,
                            false,
                            null),
                    ResponseField.forList("players",
                            "players",
                            null,
                            false,
                            null)
            )

            /**
             * Reads the second team's array exactly like FirstTeam, each element through
             * Player1.invoke. A null list or null entry throws through !!.
             */
            operator fun invoke(reader: ResponseReader): SecondTeam {
                return SecondTeam(reader.readString(RESPONSE_FIELDS[0])!!,
                        reader.readList(RESPONSE_FIELDS[1]) {
                            it.readObject {
                                Player1.invoke(it)
                            }
                        }!!.map { it!! })
            }
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (players.hashCode())
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (other !is SecondTeam)
                return false
            if (this.__typename != other.__typename)
                return false
            if (this.players != other.players)
                return false
            return true
        }

        override fun toString(): String {
            return "SecondTeam(__typename=$__typename, players=$players)"
        }

        /**
         * Writes __typename and then each Player1 in list order, matching what invoke read.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                it.writeList(RESPONSE_FIELDS[1], players) { value, listItemWriter ->
                    value?.forEach { player ->
                        listItemWriter.writeObject(player.marshaller())
                    }
                }
            }
        }
    }



    /**
     * Same fields and behavior as Player, but a separate type for second-team entries.
     * Player1.equals returns false for any Player, even one with identical data, because it checks
     * other !is Player1.
     */
    class Player1(val __typename: String,
                  val fragments: Fragments) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename",
                            "__typename",
                            null,
                            false,
                            null),
                    ResponseField.forString("__typename",
                            "__typename",
                            null,
                            false,
                            null)
            )

            /**
             * The reader stays on the player object, so PlayerFragment reads its fields from the
             * same level as __typename.
             */
            operator fun invoke(reader: ResponseReader): Player1 {
                return Player1(reader.readString(RESPONSE_FIELDS[0])!!,
                        MatchLinupsQuery.Player1.Fragments.invoke(reader)
                )
            }
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (fragments.hashCode())
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (other !is Player1)
                return false
            if (this.__typename != other.__typename)
                return false
            if (this.fragments != other.fragments)
                return false
            return true
        }

        override fun toString(): String {
            return "Player1(__typename=$__typename, fragments=$fragments)"
        }

        /**
         * After __typename, the fragment writes its own fields into the same writer, giving a flat
         * player object.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(it)
            }
        }

        /**
         * Holds the PlayerFragment for one second-team entry. Hash and equality come only from
         * that fragment.
         */
        class Fragments (val playerFragment: PlayerFragment){
            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename",
                                "__typename",
                                null)
                )

                /**
                 * A null result from readFragment becomes a NullPointerException through !!, so
                 * every Player1 carries player data.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(reader.readFragment(RESPONSE_FIELDS[0]) {
                        PlayerFragment.invoke(it)
                    }!!)
                }
            }

            override fun hashCode(): Int {
                return playerFragment.hashCode()
            }

            override fun equals(other: Any?): Boolean {
                if (other !is Fragments)
                    return false
                if (this.playerFragment != other.playerFragment)
                    return false
                return true
            }

            override fun toString(): String {
                return "Fragments(playerFragment=$playerFragment)"
            }

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke {
                    it.writeFragment(playerFragment.marshaller())
                }
            }
        }
    }

    /**
     * An entry in FirstTeam.players. The fragment holds the actual player data, and __typename is
     * read separately from the same object.
     */
    class Player(val __typename: String,
                 val fragments: Fragments) {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename",
                            "__typename",
                            null,
                            false,
                            null),
                    ResponseField.forString("__typename",
                            "__typename",
                            null,
                            false,
                            null)
            )

            /**
             * Reads __typename with !!, then hands the same reader to Fragments.invoke for the
             * PlayerFragment fields.
             */
            operator fun invoke(reader: ResponseReader): Player {
                return Player(reader.readString(RESPONSE_FIELDS[0])!!,
                        MatchLinupsQuery.Player.Fragments.invoke(reader)
                )
            }
        }

        /**
         * Equals 31 * typenameHash + fragmentHash, because Fragments hashes as its single
         * PlayerFragment.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (fragments.hashCode())
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (other !is Player)
                return false
            if (this.__typename != other.__typename)
                return false
            if (this.fragments != other.fragments)
                return false
            return true
        }

        override fun toString(): String {
            return "Player(__typename=$__typename, fragments=$fragments)"
        }

        /**
         * Writes __typename and then merges the fragment's fields into the same object, keeping
         * the reply's flat shape.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(it)
            }
        }

        /**
         * Holds the PlayerFragment for one first-team entry. Two wrappers are equal only when
         * their fragments are equal.
         */
        class Fragments (val playerFragment: PlayerFragment){
            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename",
                                "__typename",
                                null)
                )

                /**
                 * The !! requires the fragment read to succeed; a null result throws rather than
                 * leaving a Player without data.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(reader.readFragment(RESPONSE_FIELDS[0]) {
                        PlayerFragment.invoke(it)
                    }!!)
                }
            }

            override fun hashCode(): Int {
                return playerFragment.hashCode()
            }

            override fun equals(other: Any?): Boolean {
                if (other !is Fragments)
                    return false
                if (this.playerFragment != other.playerFragment)
                    return false
                return true
            }

            override fun toString(): String {
                return "Fragments(playerFragment=$playerFragment)"
            }

            /**
             * writeFragment emits the fragment's fields in place instead of under a separate key,
             * matching how invoke read them.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller.invoke {
                    it.writeFragment(playerFragment.marshaller())
                }
            }
        }
    }
}
