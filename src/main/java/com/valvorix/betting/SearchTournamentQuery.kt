/*
 * Defines a GraphQL query that searches tournaments by text with a count limit, and converts
 * between the JSON reply and typed Kotlin objects. To send the query, the instance hands its
 * variables, the minified document and its operation id to OperationRequestBodyComposer, which
 * builds the request body. To read the reply, the parse overloads pass it to
 * SimpleOperationResponseParser, which builds the result through responseFieldMapper. Data then
 * reads Tournaments, Tournaments reads each List item, and each item reads its Fragments. Every
 * class's marshaller writes the same fields back using the RESPONSE_FIELDS array in its companion,
 * so the reading and writing paths must stay in step.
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
import com.valvorix.betting.fragment.TournamentSearchFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class SearchTournamentQuery(
    val query: String,
    val first: Int
) : Query<SearchTournamentQuery.Data, SearchTournamentQuery.Data, Operation.Variables> {
    /**
     * The library uses this fixed id for the operation; keep it in step with QUERY_DOCUMENT
     * whenever the query text changes.
     */
    override fun operationId(): String = "8d164964c0de94cad369d4777b9133e21c6aa6ea1ed84eee63b17e00b7f9a42d"

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The raw data type and the wrapped type are both Data, so no conversion is needed and null
     * passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * The parser calls this with the root reader, and Data.invoke reads the aliased search field
     * from it.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * Returns the object built in the variables property below, which reads query and first from
     * this instance.
     */
    override fun variables(): Operation.Variables = variables
    override fun name(): OperationName = OPERATION_NAME

    /**
     * Every other parse overload ends up here, so the fields in the reply are mapped only through
     * responseFieldMapper.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SearchTournamentQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Copies the bytes into a new Buffer so that a ByteString goes through the same stream path as
     * a BufferedSource.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SearchTournamentQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<SearchTournamentQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<SearchTournamentQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The arguments false and true mean no persisted-query mode and the full query text included
     * in the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose persisted-query mode and whether the document text is sent.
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

    @Transient
    private val variables = object : Operation.Variables() {
        // The keys must match the $query and $first names declared in QUERY_DOCUMENT, or the
        // server receives unbound variables.
        override fun valueMap(): Map<String, Any?> =
            mapOf(
                "query" to query,
                "first" to first
            )

        // Writes the same two values as valueMap, typed to match String! and Int! in the document.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeString("query", query)
            writer.writeInt("first", first)
        }
    }

    /**
     * Root of the reply, holding the single non-null search result.
     */
    class Data(val tournaments: Tournaments) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller {
                // Nests the tournaments object under the alias so the written JSON has the same
                // shape the reader expects.
                it.writeObject(
                    RESPONSE_FIELDS[0],
                    tournaments.marshaller()
                )
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Data
            if (tournaments != other.tournaments) return false
            return true
        }

        override fun hashCode(): Int = tournaments.hashCode()

        override fun toString(): String = "Data(tournaments=$tournaments)"

        companion object {
            /**
             * responseName is the alias "tournaments" while fieldName is the real "search". The
             * arguments bind query and first to variables and fix type to the literal TOURNAMENT,
             * the same as the document.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    responseName = "tournaments",
                    fieldName = "search",
                    arguments = mapOf(
                        "query" to mapOf(
                            "kind" to "Variable", "variableName" to
                                "query"
                        ), "type" to "TOURNAMENT", "first" to mapOf(
                            "kind" to "Variable", "variableName" to
                                "first"
                        )
                    ),
                    optional = false,
                    conditions = null
                )
            )

            /**
             * The !! throws a NullPointerException if the reply carries null for this non-optional
             * field, instead of building a Data with a missing result.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    reader.readObject<Tournaments>(
                        RESPONSE_FIELDS[0]
                    ) { reader ->
                        Tournaments(reader)
                    }!!
                )
            }
        }
    }

    /**
     * The element type is written as kotlin.collections.List because the nested class List below
     * shadows the plain name inside this query.
     */
    class Tournaments(val __typename: String, val list: kotlin.collections.List<List>) {
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Writes each item through that item's own marshaller, so every element is written
                // as a nested object.
                writer.writeList(
                    field = RESPONSE_FIELDS[1],
                    values = list
                ) { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeObject(it.marshaller()) }
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Tournaments
            if (__typename != other.__typename) return false
            if (list != other.list) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // Combines both fields with the usual factor of 31, so two instances that are equal by
            // equals also have equal hashes.
            result = 31 * result + list.hashCode()
            return result
        }

        override fun toString(): String = "Tournaments(__typename=$__typename, list=$list)"

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forList(
                    responseName = "list",
                    fieldName = "list",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )

            /**
             * Both the list and every element are forced non-null. For example, a reply list of
             * three items where the second is null throws at map instead of returning two items.
             */
            operator fun invoke(reader: ResponseReader): Tournaments {
                return Tournaments(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    list = reader.readList<List>(
                        RESPONSE_FIELDS[1]
                    ) { listItemReader ->
                        listItemReader.readObject<List> { reader ->
                            List(reader)
                        }
                    }!!.map { it!! }
                )
            }
        }
    }

    /**
     * One search hit: its GraphQL type name plus the fragment data spread into the same JSON
     * object.
     */
    class List(val __typename: String, val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment writes into the same writer rather than a nested object, because
                // the spread's fields sit beside __typename.
                fragments.marshaller().marshal(writer)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as List
            if (__typename != other.__typename) return false
            if (fragments != other.fragments) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String = "List(__typename=$__typename, fragments=$fragments)"

        /**
         * The fragment is nullable because of its Tournament type condition; a hit whose
         * __typename is another type leaves it null.
         */
        class Fragments(val tournamentSearchFragment: TournamentSearchFragment?) {
            fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller {
                    // A null marshaller is passed when the fragment is absent, so no fragment
                    // fields are written.
                    it.writeFragment(tournamentSearchFragment?.marshaller())
                }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false
                other as Fragments
                if (tournamentSearchFragment != other.tournamentSearchFragment) return false
                return true
            }

            /**
             * For a null fragment this is 0, through Kotlin's nullable hashCode extension.
             */
            override fun hashCode(): Int = tournamentSearchFragment.hashCode()

            override fun toString(): String = "Fragments(tournamentSearchFragment=$tournamentSearchFragment)"

            companion object {
                /**
                 * The type condition limits the fragment to objects whose __typename is
                 * Tournament.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = listOf(
                            ResponseField.Condition.typeCondition(
                                arrayOf
                                    ("Tournament")
                            )
                        )
                    )
                )

                /**
                 * Reads from the reader of the enclosing item, not a child reader, because the
                 * fragment fields share the item's JSON object.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        tournamentSearchFragment = reader.readFragment(
                            RESPONSE_FIELDS[0]
                        ) { reader ->
                            TournamentSearchFragment(reader)
                        }
                    )
                }
            }
        }

        companion object {
            /**
             * Only index 0 is read by invoke and by marshaller.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                ),
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = null,
                    optional = false,
                    conditions = null
                )
            )

            /**
             * __typename is read first, then Fragments reads from the same reader over the same
             * object.
             */
            operator fun invoke(reader: ResponseReader): List {
                return List(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )
            }
        }
    }

    companion object {
        /**
         * trimMargin strips everything up to each leading bar, and minify then compacts the
         * whitespace. Inside the raw string, ${'$'} yields a literal dollar sign, so $query and
         * $first reach the server as GraphQL variables.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
    |query SearchTournament(${'$'}query: String!, ${'$'}first: Int!) {
    |  tournaments: search(query: ${'$'}query, type: TOURNAMENT, first: ${'$'}first) {
    |    __typename
    |    list {
    |      __typename
    |      ...TournamentSearchFragment
    |    }
    |  }
    |}
    |fragment TournamentSearchFragment on Tournament {
    |  __typename
    |  id
    |  name
    |  countries {
    |    __typename
    |    id
    |    name
    |  }
    |  logo
    |  viewerHasInFavorites
    |}
        """.trimMargin()
        )

        /**
         * Gives the operation name SearchTournament, which matches the name after the query
         * keyword in the document.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "SearchTournament"
        }
    }
}
