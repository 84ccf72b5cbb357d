/*
 * Describes a GraphQL mutation that sends a phone number and a code, and reads back only the
 * __typename of the confirmPhoneNumber result. The two constructor values are used in two places:
 * the variables object writes them into the request, and Data's RESPONSE_FIELDS refers to them by
 * variable name as field arguments. Requests are built by OperationRequestBodyComposer from
 * QUERY_DOCUMENT and those variables. Responses go through SimpleOperationResponseParser, which
 * calls responseFieldMapper to build Data and then ConfirmPhoneNumber from the reader.
 */
package com.valvorix.betting

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class ConfirmPhoneNumberMutation(
  val phoneNumber: String,
  val code: String
) : Mutation<ConfirmPhoneNumberMutation.Data, ConfirmPhoneNumberMutation.Data, Operation.Variables> {
  @Transient
  private val variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("phoneNumber", phoneNumber)
      writer.writeString("code", code)
    }

    // Holds the same two entries the marshaller writes, as a plain map keyed by variable name.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("phoneNumber", phoneNumber)
      put("code", code)
    }
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data.invoke(it)
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Every other parse overload ends up here. ByteString input is first written into a new Buffer,
   * and the overloads without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<ConfirmPhoneNumberMutation.Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<ConfirmPhoneNumberMutation.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<ConfirmPhoneNumberMutation.Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<ConfirmPhoneNumberMutation.Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  /**
   * Both short forms fix autoPersistQueries to false and withQueryDocument to true, so the full
   * query text goes into the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
      OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Equality and hashing use only phoneNumber and code. For example, phoneNumber "1" and code "2"
   * hash to 31 * 49 + 50 = 1569.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ConfirmPhoneNumberMutation) return false
    if (phoneNumber != other.phoneNumber) return false
    if (code != other.code) return false
    return true
  }

  override fun hashCode(): Int {
    var result = phoneNumber.hashCode()
    result = 31 * result + code.hashCode()
    return result
  }

  override fun toString(): String = "ConfirmPhoneNumberMutation(phoneNumber=$phoneNumber, code=$code)"

  override fun operationId(): String =
      "c29fb3d602d2e57232fd149091122155cc9b45578f014a04ddad250af6cf78d2"

  /**
   * Returns data unchanged, since Data is used for both type parameters.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(val confirmPhoneNumber: ConfirmPhoneNumber?) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], confirmPhoneNumber?.marshaller())
    }

    companion object {
      /**
       * The arguments are references to the operation variables phoneNumber and code, not literal
       * values. The true flag marks the field as optional, matching the nullable property.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("confirmPhoneNumber", "confirmPhoneNumber", mapOf<String, Any>(
          "phoneNumber" to mapOf(
            "kind" to "Variable",
            "variableName" to "phoneNumber"
          ),
          "code" to mapOf(
            "kind" to "Variable",
            "variableName" to "code"
          )
        ), true, null)
      )

      /**
       * If confirmPhoneNumber is absent or null in the response, the property stays null;
       * otherwise the nested reader builds a ConfirmPhoneNumber.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        confirmPhoneNumber = reader.readObject<ConfirmPhoneNumber>(RESPONSE_FIELDS[0]) { reader ->
          ConfirmPhoneNumber(reader)
        }
      )
    }
  }

  /**
   * The default typename applies only when this class is constructed directly; invoke always uses
   * the value read from the response.
   */
  data class ConfirmPhoneNumber(val __typename: String = "ConfirmPhoneNumberPayload") {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is declared non-optional, so !! throws if the reader returns null for it.
       */
      operator fun invoke(reader: ResponseReader): ConfirmPhoneNumber = ConfirmPhoneNumber(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!
      )
    }
  }

  companion object {
    private val OPERATION_NAME = object : OperationName {
      override fun name(): String = "ConfirmPhoneNumber"
    }

    /**
     * trimMargin strips the leading | margins, and minify then compacts the text. ${'$'} yields a
     * literal dollar sign for the GraphQL variable names.
     */
    private val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation ConfirmPhoneNumber(${'$'}phoneNumber: String!, ${'$'}code: String!) {
        |  confirmPhoneNumber(phoneNumber: ${'$'}phoneNumber, code: ${'$'}code) {
        |    __typename
        |  }
        |}
        """.trimMargin())
  }
}
