/*
 * Defines a GraphQL query with no arguments that fetches the list of sports, each expanded through
 * the KindOfSportShort fragment, using the Apollo client. Every parse overload ends in
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data. Data reads the
 * sports list and builds each entry through the Sport companion, which reads __typename and then
 * Fragments from the same reader. The marshallers walk the same path in reverse: Data writes the
 * list, and each Sport writes its __typename and then its fragment.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.valvorix.betting.fragment.KindOfSportShort
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Data serves as both the raw and the wrapped result type, so wrapData hands back its argument
 * unchanged.
 */
class KindsOfSportsMainInfoQuery : Query<KindsOfSportsMainInfoQuery.Data, KindsOfSportsMainInfoQuery.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The ByteString overloads copy the bytes into an okio Buffer, and the overloads without
     * adapters pass ScalarTypeAdapters.DEFAULT, so all four reach this call.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<KindsOfSportsMainInfoQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<KindsOfSportsMainInfoQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<KindsOfSportsMainInfoQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<KindsOfSportsMainInfoQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The positional false and true match the named overload below: no automatic persisted query,
     * and the full query document is included in the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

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
     * The query declares no variables, so this returns the shared empty set.
     */
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * Data(it) resolves to the companion invoke operator, not the data-class constructor.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    override fun wrapData(data: Data?): Data? = data

    data class Data(
        val sports: List<Sport?>?,
    ) : Operation.Data {
        /**
         * A null sports list gives the lambda nothing to iterate, and a null entry is passed to
         * writeObject as null.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], sports) { value, listItemWriter ->
                value?.forEach { sport ->
                    listItemWriter.writeObject(sport?.marshaller())
                }
            }
        }

        companion object {
            /**
             * The true argument marks sports as optional, which is why both the list and its items
             * are nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList(
                    "sports",
                    "sports",
                    null,
                    true,
                    null
                ),
            )

            /**
             * Each list item is read as a nested object and turned into a Sport through its
             * companion.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                sports = reader.readList(RESPONSE_FIELDS[0]) { listItemReader ->
                    listItemReader.readObject { reader: ResponseReader -> Sport(reader) }
                },
            )
        }
    }

    data class Sport(
        val __typename: String,
        val fragments: Fragments,
    ) {
        /**
         * The writing order matches the reading order in invoke: __typename first, then the
         * fragment fields into the same writer.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
            val kindOfSportShort: KindOfSportShort,
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(kindOfSportShort.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    ),
                )

                /**
                 * The !! makes a null fragment result throw instead of producing a Sport with no
                 * fragment data.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    kindOfSportShort = reader.readFragment(RESPONSE_FIELDS[0]) { reader: ResponseReader -> KindOfSportShort(reader) }!!,
                )
            }
        }

        companion object {
            /**
             * Index 0 is declared non-optional, and invoke asserts it with !!, so a response
             * without __typename throws.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
            )

            // The fragment is read from the same reader as the object itself.
            operator fun invoke(reader: ResponseReader): Sport = Sport(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments(reader),
            )
        }
    }

    companion object {
        /**
         * operationId() returns this value unchanged, and it is not computed from QUERY_DOCUMENT,
         * so editing the query text leaves it the same.
         */
        private const val OPERATION_ID: String =
            "f802e3775d9dff1dddd96b982b1a57b57fc9b27f7fa29d6945c78057b2f3f811"

        /**
         * The fragment definition travels inside the document because the query spreads it. The
         * id, logoUrl, name and code selections are the fields the fragment selects for each
         * sport. Minification runs once, when the companion is initialised.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
                query KindsOfSportsMainInfo {
                  sports {
                    __typename
                    ...KindOfSportShort
                  }
                }
                fragment KindOfSportShort on NewSport {
                  __typename
                  id
                  logoUrl
                  name
                  code
                }
            """
        )

        /**
         * This string matches the operation name declared in QUERY_DOCUMENT.
         */
        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "KindsOfSportsMainInfo"
        }
    }
}
