/*
 * Defines a GraphQL query with no variables that asks the server for the viewer's country code,
 * country name and city, and maps the reply into typed Kotlin objects. Parsing runs from
 * SimpleOperationResponseParser through responseFieldMapper into Data.invoke, which reads the
 * required viewerGeo object and passes its nested reader to ViewerGeo.invoke. Each type's
 * marshaller writes the same fields back using the same RESPONSE_FIELDS table its invoke reads, so
 * the two stay in step. Request bodies are built by OperationRequestBodyComposer from the minified
 * document and the operation id.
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
import com.valvorix.betting.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class GetGeoQuery : Query<GetGeoQuery.Data, GetGeoQuery.Data, Operation.Variables> {
    /**
     * The parser calls this with the root reader of the response's data object.
     */
    @Suppress("UNCHECKED_CAST")
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
        GetGeoQuery.Data.invoke(
            responseReader
        )
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Every parse overload ends here: ByteString input is first copied into a Buffer, and
     * overloads without adapters use ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<GetGeoQuery.Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<GetGeoQuery.Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<GetGeoQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<GetGeoQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The two flags map to autoPersistQueries = false and withQueryDocument = true, so default
     * bodies carry the full query text.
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
        this,
        autoPersistQueries, withQueryDocument, scalarTypeAdapters
    )

    override fun operationId(): String = OPERATION_ID

    /**
     * Data is already the type the caller receives, so it passes through unchanged.
     */
    override fun wrapData(data: GetGeoQuery.Data?): Data? = data

  companion object {
        const val OPERATION_ID: String = "7584bcbd3e20f3035b6d7ea3e88adbf4ed645e54c7587d93d0bc1341982d6656"

        /**
         * The readable multi-line text is minified once, when the companion is initialised, and
         * that result is what queryDocument returns.
         */
        private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify( "query GetGeo {\n" + "  viewerGeo {\n" + "    __typename\n" + "    countryCode\n" + "    countryName\n" + "    city\n" + "  }\n" + "}")

        private val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetGeo"
        }
  }

  /**
   * countryCode is Any? because it is the custom scalar CustomType.COUNTRYCODE, and its runtime
   * value depends on the ScalarTypeAdapters used for parsing.
   */
  data class ViewerGeo(
        val __typename: String,
        val countryCode: Any?,
        val countryName: String?,
        val city: String?
    ){
    fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { `$writer` ->
                `$writer`.writeString(RESPONSE_FIELDS[0], this@ViewerGeo.__typename)
                `$writer`.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@ViewerGeo.countryCode)
                `$writer`.writeString(RESPONSE_FIELDS[2], this@ViewerGeo.countryName)
                `$writer`.writeString(RESPONSE_FIELDS[3], this@ViewerGeo.city)
            }
        }
    companion object {
            /**
             * Index positions here are shared by invoke and marshaller, so reordering entries
             * requires changing both. Only __typename is marked non-optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("countryCode", "countryCode", null, true, CustomType.COUNTRYCODE, null),
                ResponseField.forString("countryName", "countryName", null, true, null),
                ResponseField.forString("city", "city", null, true, null)
            )

            /**
             * __typename goes through !!, so a null or missing value throws, while the other three
             * fields may be null.
             */
            operator fun invoke(reader: ResponseReader): ViewerGeo {
                return ViewerGeo(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                    reader.readString(RESPONSE_FIELDS[2]),
                    reader.readString(RESPONSE_FIELDS[3])
                )
            }
        }
    }

    data class Data(
        val viewerGeo: ViewerGeo
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { `$writer` ->
                `$writer`.writeObject(RESPONSE_FIELDS[0], this@Data.viewerGeo.marshaller())
            }
        }

      companion object {
            /**
             * viewerGeo is declared non-optional, matching the non-null property on Data.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("viewerGeo", "viewerGeo", null, false, null)
            )

            /**
             * The !! makes parsing throw when the server returns null for viewerGeo instead of
             * producing a Data with no location.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                    reader.readObject<ViewerGeo>(RESPONSE_FIELDS[0]) { reader ->
                        ViewerGeo.invoke(
                            reader
                        )
                    }!!
                )
            }
        }
    }
}
