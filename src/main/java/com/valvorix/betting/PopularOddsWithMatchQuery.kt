/*
 * Describes a GraphQL query that fetches the most popular bets on one match, up to a requested
 * number, and turns the JSON reply into typed Kotlin objects. The query class gives Apollo the
 * document, the variables and the request body. parse hands the reply to
 * SimpleOperationResponseParser, which calls responseFieldMapper, and from there Data,
 * MatchBetsStat, PopularOdd, Odds and Fragments each read their own fields through a
 * ResponseReader. Each nested type also has a marshaller that writes those fields back by the same
 * indexes into its RESPONSE_FIELDS array, so reading and writing stay aligned.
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
import com.valvorix.betting.fragment.OddFragment
import com.valvorix.betting.type.BetState
import com.valvorix.betting.type.CustomType

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * matchId and count are the only inputs; they fill the $matchId and $count variables of the query
 * document and together decide equality and hashing.
 */
class PopularOddsWithMatchQuery(val matchId: String, val count: Int) : Query<PopularOddsWithMatchQuery.Data, PopularOddsWithMatchQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The keys must match the variable names in QUERY_DOCUMENT and the variableName entries in
        // the field arguments, or the variables would not bind.
        override fun valueMap(): Map<String, Any?> = mapOf("matchId" to matchId, "count" to count)
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeCustom("matchId", CustomType.ID, matchId)
                writer.writeInt("count", count)
            }
        }
    }

    /**
     * No conversion happens: the parsed Data is returned unchanged as the query's result.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * This is where parsing enters the model: the root reader starts at the top-level data object
     * and builds Data from it.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<PopularOddsWithMatchQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * The ByteString is written into a fresh okio Buffer so both parse paths share the
     * BufferedSource version.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<PopularOddsWithMatchQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<PopularOddsWithMatchQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<PopularOddsWithMatchQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The flags false and true ask the composer to leave out the query document and to use
     * automatic persisted queries; the three-argument overload lets a caller choose both.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        includeQueryDocument: Boolean,
        autoPersistQueries: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, includeQueryDocument, autoPersistQueries, scalarTypeAdapters)
    }

    /**
     * Two queries with the same match id and count compare equal, so they can be treated as the
     * same request.
     */
    override fun equals(other: Any?): Boolean =
        other is PopularOddsWithMatchQuery &&
                matchId == other.matchId &&
                count == other.count

    /**
     * Example: matchId "a" (hash 97) and count 5 give 97 * 31 + 5 = 3012.
     */
    override fun hashCode(): Int =
        matchId.hashCode() * 31 + count.hashCode()

    override fun toString(): String =
        "PopularOddsWithMatchQuery(matchId=$matchId, count=$count)"

    /**
     * Root of the reply; it holds exactly one required matchBetsStat object.
     */
    data class Data(val matchBetsStat: MatchBetsStat) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], matchBetsStat.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("matchBetsStat", "matchBetsStat",
                    mapOf("matchID" to mapOf("kind" to "Variable", "variableName" to "matchId")),
                    false, null)
            )

            /**
             * The !! means a null or missing matchBetsStat throws a NullPointerException instead
             * of producing partial Data.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                        MatchBetsStat.invoke(reader) }!!)
            }
        }
    }

    data class MatchBetsStat(val __typename: String,
                             val popularOdds: List<PopularOdd>) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Each odd is written by its own marshaller; a null list writes no items.
                writer.writeList(RESPONSE_FIELDS[1], popularOdds) { list, listItemWriter ->
                    list?.let { _list -> _list.forEach { _item -> listItemWriter.writeObject(_item.marshaller()) } }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forList(
                    "popularOdds",
                    "popularOdds",
                    mapOf("first" to mapOf("kind" to "Variable", "variableName" to "count")),
                    false,
                    emptyList()
                )
            )

            /**
             * Both the list and each element are required: a null list or any null element stops
             * parsing with a NullPointerException through !!.
             */
            operator fun invoke(reader: ResponseReader): MatchBetsStat {
                return MatchBetsStat(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    popularOdds = reader.readList<PopularOdd>(RESPONSE_FIELDS[1]) { reader ->
                        reader.readObject<PopularOdd> { reader -> PopularOdd.invoke(reader) }
                    }!!.map { it!! }
                )
            }
        }
    }

    /**
     * odds and state are the only nullable fields, matching the optional flag true at indexes 2
     * and 4 of RESPONSE_FIELDS.
     */
    data class PopularOdd(val __typename: String,
                          val name: String,
                          val odds: Odds?,
                          val percent: Int,
                          val state: BetState?,
                          val count: Int) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], name)
                writer.writeObject(RESPONSE_FIELDS[2], odds?.marshaller())
                writer.writeInt(RESPONSE_FIELDS[3], percent)
                // The enum is written back as its raw string, the reverse of the safeValueOf call
                // used when reading.
                writer.writeString(RESPONSE_FIELDS[4], state?.rawValue)
                writer.writeInt(RESPONSE_FIELDS[5], count)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forString("name", "name", null, false, emptyList()),
                ResponseField.forObject("odds", "odds", null, true, emptyList()),
                ResponseField.forInt("percent", "percent", null, false, emptyList()),
                ResponseField.forEnum("state", "state", null, true, emptyList()),
                ResponseField.forInt("count", "count", null, false, emptyList())
            )

            /**
             * The read order follows the RESPONSE_FIELDS indexes 0 to 5; __typename, name, percent
             * and count must be present, or !! throws.
             */
            operator fun invoke(reader: ResponseReader): PopularOdd {
                return PopularOdd(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    name = reader.readString(RESPONSE_FIELDS[1])!!,
                    odds = reader.readObject(RESPONSE_FIELDS[2]) { reader -> Odds.invoke(reader) },
                    percent = reader.readInt(RESPONSE_FIELDS[3])!!,
                    state = reader.readString(RESPONSE_FIELDS[4])?.let { BetState.safeValueOf(it) },
                    count = reader.readInt(RESPONSE_FIELDS[5])!!
                )
            }
        }
    }

    /**
     * Odds carries its own typename plus the fields that come from the OddFragment spread.
     */
    data class Odds(val __typename: String,
                    val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Fragment fields are written into the same writer as this object rather than as a
                // nested object, because in the JSON they sit beside __typename.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forString("__typename", "__typename", null, false, emptyList())
            )

            /**
             * Only RESPONSE_FIELDS[0] is read directly; Fragments then reads from the same reader,
             * so the fragment's fields come from this same odds object.
             */
            operator fun invoke(reader: ResponseReader): Odds {
                return Odds(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }
        }

        /**
         * Wraps the OddFragment spread so one odds object can be used both as Odds and as that
         * fragment.
         */
        data class Fragments(val oddFragment: OddFragment) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(oddFragment.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * readFragment passes the reader to OddFragment.invoke, and !! turns a missing
                 * fragment into an exception.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        oddFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                            OddFragment.invoke(reader) }!!
                    )
                }
            }
        }
    }

    companion object {
        private const val OPERATION_ID: String = "bf36977b32e17b6557b934554675ca86b4a5cc14ce7375b397d162e674189504"

        /**
         * The document is minified once, when the companion object is first loaded. The
         * OddFragment definition is appended so the text sent to the server is complete on its
         * own.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
              |query PopularOddsWithMatch(${'$'}matchId:ID!, ${'$'}count:Int!) {
              |  matchBetsStat(matchID: ${'$'}matchId) {
              |    __typename
              |    popularOdds(first: ${'$'}count) {
              |      __typename
              |      name
              |      odds {
              |        __typename
              |        ...OddFragment
              |      }
              |      percent
              |      state
              |      count
              |    }
              |  }
              |}
              |fragment OddFragment on Odds {
              |  __typename
              |  disabled
              |  fullName
              |  id
              |  line {
              |    __typename
              |    description
              |    name
              |    type
              |  }
              |  name
              |  rate
              |  type
              |}""".trimMargin()
        )

        /**
         * This is the value returned by name(); it matches the operation name written in the query
         * document.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "PopularOddsWithMatch"
        }
    }
}
