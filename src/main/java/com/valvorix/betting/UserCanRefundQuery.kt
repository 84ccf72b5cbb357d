/*
 * Defines a GraphQL query that asks the server whether a given user can get a refund, with the
 * user's ID as its only variable. The Apollo runtime takes the minified document and the variables
 * to build a request body. The response goes back through parse, which passes a response reader to
 * Data's invoke to build a Data that holds one Boolean. Data's marshaller writes that field back
 * out, and reading and writing use the same RESPONSE_FIELDS entry, so the field name and its
 * userID argument stay in step.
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

data class UserCanRefundQuery(val userID: String) : Query<UserCanRefundQuery.Data, UserCanRefundQuery.Data, Operation.Variables> {
  /**
   * Kept out of serialization of the query; valueMap and marshaller both read userID directly, so
   * the two views of the variables always agree.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().also { result -> result["userID"] = userID }

    // The value is written through the ID custom scalar, so the scalar adapters in use decide its
    // form on the wire.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("userID", CustomType.ID, userID)
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  override fun operationId(): String = "b2a004fb3ce0ebf5ddb988893422e4d908a46f10956f49143c3de33d88c88aec"

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The other parse overloads all end up here: ByteString input is written into a fresh Buffer,
   * and calls without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<UserCanRefundQuery.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<UserCanRefundQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<UserCanRefundQuery.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<UserCanRefundQuery.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Same as the three-argument form with no automatic persisted query and the full query document
   * included.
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

  data class Data(
    val userCanRefund: Boolean
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], userCanRefund)
    }

    companion object {
      /**
       * One field, declared non-nullable by the false argument, whose userID argument refers to
       * the query variable rather than a literal value.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forBoolean("userCanRefund", "userCanRefund", mapOf("userID" to mapOf(
        "kind" to "Variable",
         "variableName" to "userID")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // Because the field is non-null, the !! throws if the response omits it or gives null.
        val userCanRefund = readBoolean(RESPONSE_FIELDS[0])!!

        Data(
          userCanRefund = userCanRefund
        )
      }
    }
  }

  companion object {
    /**
     * Built once in the companion; minifying trims the spacing and newlines of the readable text
     * before it is sent.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          "query UserCanRefund(\$userID: ID!) {\n"
          +"  userCanRefund(userID: \$userID)\n"
          +"}"
        )

    private val OPERATION_NAME: OperationName = object : OperationName {
      // Matches the operation name declared in the query document.
      override fun name(): String = "UserCanRefund"
    }
  }
}
