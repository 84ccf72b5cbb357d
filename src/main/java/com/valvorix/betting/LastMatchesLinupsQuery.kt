/*
 * Defines a GraphQL query that fetches lineup statistics for two matches in one request by calling
 * stat_match twice under the aliases homeTeamStat and awayTeamStat. Callers build the query from
 * two match IDs; the variables object writes them as ID scalars, and composeRequestBody sends them
 * with the full query document. On the way back, parse hands the JSON to
 * SimpleOperationResponseParser, which calls responseFieldMapper. That mapper descends Data, then
 * HomeTeamStat or AwayTeamStat, then Home, Away, Home1 or Away1, then Fragments, and finally
 * LineupStatTeamMatch. Each marshaller walks the same tree in reverse, writing fields in their
 * RESPONSE_FIELDS order.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.valvorix.betting.fragment.LineupStatTeamMatch
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * A data class, so equals, hashCode and copy depend only on the two constructor IDs; the
 * body-declared variables property takes no part in them.
 */
data class LastMatchesLinupsQuery(
    val homeMatchID: String,
    val awayMatchID: String
) : Query<LastMatchesLinupsQuery.Data, LastMatchesLinupsQuery.Data, Operation.Variables> {
    /**
     * A fixed identifier string that nothing here derives from QUERY_DOCUMENT, so editing the
     * document leaves this value unchanged.
     */
    override fun operationId(): String =
        "f198214812ff15a0ff459e66031cabf4dab8a78dc5832d66b5ac200a6f7512d2"

    /**
     * Returns the minified document built once in the companion object, not a fresh string per
     * call.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The data and wrapped types are the same Data class, so the value is passed through unchanged
     * and null stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * The parser calls this with a reader positioned at the response's data object; Data.invoke
     * reads both aliases from it.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper { responseReader -> Data(responseReader) }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Both IDs are written as the ID custom scalar, so the scalar adapters passed to
        // composeRequestBody decide their JSON form. The keys must match $homeMatchID and
        // $awayMatchID in QUERY_DOCUMENT.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            it.writeCustom("homeMatchID", CustomType.ID, this@LastMatchesLinupsQuery.homeMatchID)
            it.writeCustom("awayMatchID", CustomType.ID, this@LastMatchesLinupsQuery.awayMatchID)
        }

        // Holds the raw ID strings under the same keys as the marshaller. The variableName entries
        // in Data.RESPONSE_FIELDS refer to these keys.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            put("homeMatchID", this@LastMatchesLinupsQuery.homeMatchID)
            put("awayMatchID", this@LastMatchesLinupsQuery.awayMatchID)
        }
    }

    /**
     * Returns the shared OPERATION_NAME singleton, whose name matches the operation name in the
     * query text.
     */
    override fun name(): OperationName = OPERATION_NAME

    /**
     * All parse overloads funnel into this one, which reads the whole response and builds Data
     * through responseFieldMapper.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<LastMatchesLinupsQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Copies the bytes into a new okio Buffer, which is a BufferedSource, and reuses the
     * source-based overload.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<LastMatchesLinupsQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    /**
     * Convenience overloads that fall back to ScalarTypeAdapters.DEFAULT when no adapters are
     * given.
     */
    override fun parse(source: BufferedSource): Response<LastMatchesLinupsQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<LastMatchesLinupsQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Positional arguments as named in the three-argument overload below: autoPersistQueries is
     * false and withQueryDocument is true, so the full document is always sent.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * The only overload that lets a caller choose automatic persisted queries or omit the document
     * text.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * Spelled out by hand with the same shape a data class would generate. It lists only the two
     * IDs, never the variables object.
     */
    override fun toString(): String = "LastMatchesLinupsQuery(homeMatchID=" + homeMatchID + ", awayMatchID=" + awayMatchID + ")"

    /**
     * Root of the response model. Either alias is null when the server returns null for that
     * stat_match, since both fields are declared optional.
     */
    data class Data(
        val homeTeamStat: HomeTeamStat?,
        val awayTeamStat: AwayTeamStat?
    ) : Operation.Data {
        /**
         * A null child writes a null object rather than skipping the field, so the written form
         * keeps both keys.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], homeTeamStat?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[1], awayTeamStat?.marshaller())
            }
        }
        companion object {
            /**
             * Both entries have the field name stat_match but distinct response names, which are
             * the aliases. Their argument maps mirror the query text: id comes from a variable and
             * source is the literal SPORTS. The true flag marks each as optional, which is why the
             * matching Data properties are nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "homeTeamStat",
                    "stat_match",
                    mapOf(
                        "id" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "homeMatchID"
                        ), "source" to "SPORTS"
                    ),
                    true,
                    null
                ),
                ResponseField.forObject(
                    "awayTeamStat",
                    "stat_match",
                    mapOf(
                        "id" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "awayMatchID"
                        ), "source" to "SPORTS"
                    ),
                    true,
                    null
                )
            )

            /**
             * Index 0 is homeTeamStat and index 1 is awayTeamStat. A reordering of RESPONSE_FIELDS
             * would therefore swap the two results.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val homeTeamStat = reader.readObject<HomeTeamStat>(RESPONSE_FIELDS[0]) { HomeTeamStat.invoke(it) }
                val awayTeamStat = reader.readObject<AwayTeamStat>(RESPONSE_FIELDS[1]) { AwayTeamStat.invoke(it) }
                return Data(homeTeamStat, awayTeamStat)
            }
        }
    }

    /**
     * Result of the homeTeamStat alias. __typename is required, while home and away may each be
     * null independently.
     */
    data class HomeTeamStat(
        val __typename: String,
        val home: Home?,
        val away: Away?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], home?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[2], away?.marshaller())
            }
        }
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("home", "home", null, true, null),
                ResponseField.forObject("away", "away", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): HomeTeamStat {
                // __typename is declared non-optional, so a missing value makes !! throw and
                // aborts parsing of the whole response.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val home = reader.readObject<Home>(RESPONSE_FIELDS[1]) { Home.invoke(it) }
                val away = reader.readObject<Away>(RESPONSE_FIELDS[2]) { Away.invoke(it) }
                return HomeTeamStat(
                    __typename = __typename,
                    home = home,
                    away = away
                )
            }
        }
    }

    /**
     * One side of the match under homeTeamStat. Its fields are __typename plus the
     * LineupStatTeamMatch fragment, both read from the same JSON object.
     */
    data class Home(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Fragment fields are written into the same writer, flattening them beside
                // __typename instead of nesting them under a key.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Home {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The same reader is passed on, not a child reader, because the fragment's fields
                // are spread into this object's JSON.
                val fragments = Fragments.invoke(reader)
                return Home(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        /**
         * Wraps the single fragment spread in this selection. A selection with more spreads would
         * add one property per fragment here.
         */
        data class Fragments(
            val lineupStatTeamMatch: LineupStatTeamMatch
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(lineupStatTeamMatch.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! means a home object whose fragment data cannot be read fails the
                    // parse instead of yielding a partial model.
                    val lineupStatTeamMatch = reader.readFragment<LineupStatTeamMatch>(RESPONSE_FIELDS[0]) { LineupStatTeamMatch.invoke(it) }!!
                    return Fragments(
                        lineupStatTeamMatch = lineupStatTeamMatch
                    )
                }
            }
        }
    }

    /**
     * Same shape and parsing path as Home, but a separate type for the away selection under
     * homeTeamStat.
     */
    data class Away(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Writes __typename and then the fragment fields into the same object, mirroring
         * Away.invoke.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Away {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Reads the fragment from the same reader, as in Home, because fragment fields sit
                // in this object.
                val fragments = Fragments.invoke(reader)
                return Away(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        data class Fragments(
            val lineupStatTeamMatch: LineupStatTeamMatch
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(lineupStatTeamMatch.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // Fails the parse through !! when the fragment cannot be read, matching
                    // Home.Fragments.
                    val lineupStatTeamMatch = reader.readFragment<LineupStatTeamMatch>(RESPONSE_FIELDS[0]) { LineupStatTeamMatch.invoke(it) }!!
                    return Fragments(
                        lineupStatTeamMatch = lineupStatTeamMatch
                    )
                }
            }
        }
    }

    /**
     * Result of the awayTeamStat alias, structured like HomeTeamStat. It uses Home1 and Away1 so
     * its nested types do not clash with those under HomeTeamStat.
     */
    data class AwayTeamStat(
        val __typename: String,
        val home: Home1?,
        val away: Away1?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], home?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[2], away?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("home", "home", null, true, null),
                ResponseField.forObject("away", "away", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): AwayTeamStat {
                // A missing __typename throws here just as in HomeTeamStat.invoke.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val home = reader.readObject<Home1>(RESPONSE_FIELDS[1]) { Home1.invoke(it) }
                val away = reader.readObject<Away1>(RESPONSE_FIELDS[2]) { Away1.invoke(it) }
                return AwayTeamStat(
                    __typename = __typename,
                    home = home,
                    away = away
                )
            }
        }
    }

    /**
     * Home side of the awayTeamStat match, with the same layout and parse order as Home.
     */
    data class Home1(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename first, then the flattened fragment fields from the same object.
             */
            operator fun invoke(reader: ResponseReader): Home1 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Home1(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }

        data class Fragments(
            val lineupStatTeamMatch: LineupStatTeamMatch
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(lineupStatTeamMatch.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // As in the other Fragments classes, a missing fragment result throws instead
                    // of producing a Home1.
                    val lineupStatTeamMatch = reader.readFragment<LineupStatTeamMatch>(RESPONSE_FIELDS[0]) { LineupStatTeamMatch.invoke(it) }!!
                    return Fragments(
                        lineupStatTeamMatch = lineupStatTeamMatch
                    )
                }
            }
        }
    }

    /**
     * Away side of the awayTeamStat match, with the same layout and parse order as Away.
     */
    data class Away1(
        val __typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Builds Away1 from __typename plus the fragment data read from the same reader.
             */
            operator fun invoke(reader: ResponseReader): Away1 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Away1(
                    __typename = __typename,
                    fragments = fragments
                )
            }
        }
        data class Fragments(
            val lineupStatTeamMatch: LineupStatTeamMatch
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(lineupStatTeamMatch.marshaller())
                }
            }
            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // Throws through !! when the fragment cannot be read, keeping all four side
                    // types consistent.
                    val lineupStatTeamMatch = reader.readFragment<LineupStatTeamMatch>(RESPONSE_FIELDS[0]) { LineupStatTeamMatch.invoke(it) }!!
                    return Fragments(
                        lineupStatTeamMatch = lineupStatTeamMatch
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Minified once when the companion object loads. ${'$'} emits a literal dollar sign, since
         * a bare $ would start a Kotlin string template, and trimMargin strips each leading |
         * margin. The text must define every fragment reached from the selections, directly or
         * through other fragments: LineupStatTeamMatch, TeamStatShortFragment, TeamLineUpFragment
         * and StatPlayer.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
        |query LastMatchesLinups(${'$'}homeMatchID:ID!, ${'$'}awayMatchID:ID!) {
        |  homeTeamStat: stat_match(id:${'$'}homeMatchID, source: SPORTS) {
        |    __typename
        |    home {
        |      __typename
        |      ...LineupStatTeamMatch
        |    }
        |    away {
        |      __typename
        |      ...LineupStatTeamMatch
        |    }
        |  }
        |  awayTeamStat: stat_match(id:${'$'}awayMatchID, source: SPORTS) {
        |    __typename
        |    home {
        |      __typename
        |      ...LineupStatTeamMatch
        |    }
        |    away {
        |      __typename
        |      ...LineupStatTeamMatch
        |    }
        |  }
        |}
        |fragment LineupStatTeamMatch on statTeamMatch {
        |  __typename
        |  team {
        |    __typename
        |    ...TeamStatShortFragment
        |  }
        |  lineup {
        |    __typename
        |    ...TeamLineUpFragment
        |  }
        |  current_lineup {
        |    __typename
        |    ...TeamLineUpFragment
        |  }
        |  manager {
        |    __typename
        |    name
        |    avatar {
        |      __typename
        |      main
        |    }
        |    id
        |    firstName
        |    lastName
        |    nationality {
        |      __typename
        |      picture(productType: VALVORIX, format: PNG) {
        |        __typename
        |        main
        |      }
        |    }
        |  }
        |}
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
        |fragment TeamLineUpFragment on statLineupLine {
        |  __typename
        |  jersey_number
        |  lineupStarting
        |  type
        |  player {
        |    __typename
        |    ...StatPlayer
        |  }
        |  stat {
        |    __typename
        |    substitutedIn
        |    substitutedOut
        |    redCards
        |    yellowCards
        |    yellowRedCards
        |    goalsScored
        |  }
        |}
        |fragment StatPlayer on statPlayer {
        |  __typename
        |  id
        |  avatar {
        |    __typename
        |    main
        |  }
        |  name
        |  firstName
        |  lastName
        |  fieldPosition
        |  nationality {
        |    __typename
        |    picture(productType: VALVORIX, format: PNG) {
        |      __typename
        |      main
        |    }
        |  }
        |}
          """.trimMargin()
        )

        /**
         * The name must equal the operation name LastMatchesLinups declared in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "LastMatchesLinups"
        }
    }
}
