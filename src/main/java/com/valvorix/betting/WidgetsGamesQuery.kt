/*
 * Fetches the games matching a list of IDs and turns the JSON reply into typed objects. The IDs go
 * out as the GraphQL variable iDs, and the query asks for gamePlatform with its games filtered by
 * those IDs. Parsing goes Data, then GamePlatform, then each Game: every level has a companion
 * invoke that reads its fields through a ResponseReader, and a marshaller that writes the same
 * fields back out. Both sides index one shared RESPONSE_FIELDS array, so reading and writing stay
 * in the same field order.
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
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class WidgetsGamesQuery(
    val iDs: List<String>
) : Query<WidgetsGamesQuery.Data, WidgetsGamesQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh map on each call. The key "iDs" must match the $iDs name declared in
        // QUERY_DOCUMENT and the variableName used in GamePlatform's field arguments.
        override fun valueMap(): Map<String, Any> {
            return mutableMapOf<String, Any>().apply {
                this["iDs"] = iDs
            }
        }

        // Writes each ID through the CustomType.ID scalar, so the ScalarTypeAdapters in use decide
        // its JSON form. List order is kept, and an empty iDs list is written as an empty list.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                writer.writeList("iDs") { listItemWriter ->
                    iDs.forEach { value ->
                        listItemWriter.writeCustom(CustomType.ID, value)
                    }
                }
            }
        }
    }

    /**
     * Fixed identifier for this operation, used in place of the document text when request bodies
     * are composed for persisted queries.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Returns data unchanged, because Data is both the parsed type and the type handed to callers.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    /**
     * SimpleOperationResponseParser calls this mapper to build Data from the "data" part of the
     * response.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }

    override fun name(): OperationName = OPERATION_NAME

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<WidgetsGamesQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Copies the ByteString into an okio Buffer and hands it to the BufferedSource overload, so
     * every parse path ends in the same parser.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<WidgetsGamesQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    /**
     * Uses ScalarTypeAdapters.DEFAULT when no adapters are given.
     */
    override fun parse(source: BufferedSource): Response<WidgetsGamesQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<WidgetsGamesQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The flags false and true turn off persisted-query mode and include the full query text, so
     * the server receives QUERY_DOCUMENT itself.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose both flags. For example, passing autoPersistQueries true and
     * withQueryDocument false leaves the document text out of the body.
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

    data class Data(val gamePlatform: GamePlatform) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            // Writes gamePlatform as a nested object, using GamePlatform's own marshaller for its
            // contents.
            return ResponseFieldMarshaller { writer -> 
                writer.writeObject(
                    RESPONSE_FIELDS[0],
                    this.gamePlatform.marshaller()
                )
            }
        }

        companion object {
            /**
             * gamePlatform is declared non-optional and takes no arguments.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "gamePlatform",
                    "gamePlatform",
                    null,
                    false,
                    null
                )
            )
            /**
             * readObject gives null when gamePlatform is missing or null, and the !! then throws.
             * A reply without gamePlatform fails parsing instead of producing a Data object.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    gamePlatform = reader.readObject(RESPONSE_FIELDS[0]) { placeHolderReader ->
                        GamePlatform(placeHolderReader) 
                    }!!
                )
            }
        }
    }

    data class GamePlatform(
        val __typename: String,
        val games: List<Game>
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer -> 
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                // games is never null here, so the safe call only satisfies the lambda's nullable
                // list parameter. Each Game is written as a nested object.
                writer.writeList(RESPONSE_FIELDS[1], this.games) { list, listItemWriter ->
                    list?.forEach { value ->
                        listItemWriter.writeObject(value.marshaller())
                    }
                }
            }
        }

        companion object {
            /**
             * Index 0 is __typename and index 1 is games; invoke and marshaller both depend on
             * this order. The games field carries an ids argument bound to the iDs variable, which
             * is resolved from the operation's variables.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forList(
                    "games",
                    "games",
                    mapOf(
                        "ids" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "iDs"
                        )
                    ),
                    false,
                    null
                )
            )
            /**
             * Both fields are required. A null games list throws at the first !!, and any null
             * element throws in map. For example, a reply with games [g1, null] fails instead of
             * yielding a one-item list.
             */
            operator fun invoke(reader: ResponseReader): GamePlatform {
                return GamePlatform(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    games = reader.readList(RESPONSE_FIELDS[1]) { listItemReader -> 
                        listItemReader.readObject { placeHolderReader ->
                            Game(placeHolderReader) 
                        }
                    }!!.map {it!!}
                )
            }
        }
    }

    data class Game(
        val __typename: String,
        val id: String,
        val logoURL: String,
        val prize: String,
        val title: String,
        val disclaimer: String,
        val bookmakerURL: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer -> 
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                // The cast to CustomTypeField is needed because writeCustom only accepts that
                // type. It succeeds only while index 1 stays the entry built with forCustomType.
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
                writer.writeString(RESPONSE_FIELDS[2], this.logoURL)
                writer.writeString(RESPONSE_FIELDS[3], this.prize)
                writer.writeString(RESPONSE_FIELDS[4], this.title)
                writer.writeString(RESPONSE_FIELDS[5], this.disclaimer)
                writer.writeString(RESPONSE_FIELDS[6], this.bookmakerURL)
            }
        }

        companion object {
            /**
             * The seven entries follow the constructor's parameter order, and invoke and
             * marshaller use those indexes directly. Only id is read through the ID custom type;
             * the other six fields are plain strings.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forCustomType(
                    "id",
                    "id",
                    null,
                    false,
                    CustomType.ID,
                    null
                ),
                ResponseField.forString(
                    "logoURL",
                    "logoURL",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "prize",
                    "prize",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "title",
                    "title",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "disclaimer",
                    "disclaimer",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "bookmakerURL",
                    "bookmakerURL",
                    null,
                    false,
                    null
                )
            )
            /**
             * Every field is required, so a null in any of the seven fails the whole parse. The id
             * is read as String through CustomType.ID, so whatever adapter is registered for ID
             * must produce a String.
             */
            operator fun invoke(reader: ResponseReader): Game {
                return Game(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    logoURL = reader.readString(RESPONSE_FIELDS[2])!!,
                    prize = reader.readString(RESPONSE_FIELDS[3])!!,
                    title = reader.readString(RESPONSE_FIELDS[4])!!,
                    disclaimer = reader.readString(RESPONSE_FIELDS[5])!!,
                    bookmakerURL = reader.readString(RESPONSE_FIELDS[6])!!
                )
            }
        }
    }

    companion object {
        private const val OPERATION_ID: String =
                "fd2e488f2140b041819e187ad9c4f00d14dd122eca71e8b7ecee63633afb9348"

        /**
         * The ${'$'} writes a literal dollar sign inside the raw string, and trimMargin removes
         * the | margins. minify then strips the extra whitespace before the text is sent.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query WidgetsGames(${'$'}iDs: [ID!]!) {
            |  gamePlatform {
            |    __typename
            |    games(ids: ${'$'}iDs) {
            |      __typename
            |      id
            |      logoURL
            |      prize
            |      title
            |      disclaimer
            |      bookmakerURL
            |    }
            |  }
            |}
            """.trimMargin())

        /**
         * The name "WidgetsGames" matches the operation name declared in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "WidgetsGames"
        }

    }
}
